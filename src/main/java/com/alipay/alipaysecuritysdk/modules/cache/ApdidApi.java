/*
 * Interface the device identity module implements and stores in ModuleRegistry.apdidApi; other
 * modules call through that field, so it reads null until the module registers itself.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.legacy.model.TokenResult;

import java.util.Map;

/**
 * The device identity module as the other modules reach it through ModuleRegistry.
 */
public interface ApdidApi {

    TokenResult getTokenResultFromCache(String appName) throws APSecException;

    String getLocalToken(String appName);

    void updateCollecterCode(Context context, String collectCode);

    Map<String, String> getSimpleDeviceInfo(Context context);
}
