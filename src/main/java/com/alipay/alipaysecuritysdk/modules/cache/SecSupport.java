/*
 * Contract for a host plugin: it receives colour label updates and supplies a device information
 * map and a local token for a given context.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import java.util.Map;

/**
 * An optional host plugin that the dynamic module asks for device info and tokens; none is
 * registered unless the host sets ModuleRegistry.secSupport.
 */
public interface SecSupport {

    void updateColorLabel(String type, String colorData);

    Map<String, String> getDeviceInfomation(Context context);

    String getLocalToken(Context context);
}
