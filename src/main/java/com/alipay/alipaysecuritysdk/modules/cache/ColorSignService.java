/*
 * Interface reached through ModuleRegistry.signService; getColorInfo returns signed text or throws
 * APSecException, and updateColorCode stores a new code for a scene.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;

import java.util.Map;

/**
 * The signing module: signs request parameters with the device colour and takes new colour codes.
 */
public interface ColorSignService {

    String getColorInfo(int scene, String salt, String signParams, Map<String, String> tags) throws APSecException;

    void updateColorCode(String scene, String code);
}
