/*
 * Interface whose implementation sits in ModuleRegistry.colorLabelProvider; getColorLabel may
 * throw APSecException, and updateColorLabel takes new colour data by type.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;

import java.util.Map;

/**
 * The device colour (risk label) module.
 */
public interface ColorLabelProvider {

    String getColorLabel(int type, String scene, Map<String, String> extra) throws APSecException;

    void updateColorLabel(String type, String colorData);
}
