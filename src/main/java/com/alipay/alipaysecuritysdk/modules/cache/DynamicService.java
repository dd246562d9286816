/*
 * Interface reached through ModuleRegistry.dynamicService; it takes the server's dynamic config as
 * text, and collectDynamicData takes a model's data, trace, number and command strings.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

/**
 * The dynamic detection module, which runs the detections the server's config asks for.
 */
public interface DynamicService {

    void processDynamic(String appName, String dynamicConfig);

    String getDynamicData(String dynamicConfig);

    String collectDynamicData(Context context, String dynamicData, String dynamicTrace, String dynamicNum, String dynamicCmd);

    void startDetection();
}
