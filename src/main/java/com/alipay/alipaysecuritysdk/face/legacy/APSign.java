/*
 * Static entry points that refuse to run until ModuleRegistry holds a context, then pass every
 * argument unchanged to the SignManager singleton and return its answer as is.
 */
package com.alipay.alipaysecuritysdk.face.legacy;

import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecExceptionEnums;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.sign.legacy.manager.SignManager;

import java.util.Map;

/**
 * Signing front end: signs with the device colour through SignManager once the SDK is inited.
 */
public class APSign {

    public static String getColorInfo(int flag, String bizToken, String signParams, Map<String, String> userData) throws APSecException {
        // isInitialized only tests that a context was set, so a call before init throws
        // CONTEXT_NULL instead of reaching SignManager.
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        return SignManager.getInstance().getColorInfo(flag, bizToken, signParams, userData);
    }

    public static String preColorInfo(int action, String params) throws APSecException {
        // Same guard as getColorInfo: preColorInfo has the same init precondition.
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        return SignManager.getInstance().preColorInfo(action, params);
    }
}
