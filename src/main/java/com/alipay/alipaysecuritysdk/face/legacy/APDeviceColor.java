/*
 * Offers static overloads that return a device color label. Each one checks that the module
 * registry is initialized (CONTEXT_NULL) and, where it takes a bizToken, rejects an empty one with
 * BIZTOKEN_NULL. It then fills in the defaults of flag 0 and no user data before
 * DeviceColorManager produces the label.
 */
package com.alipay.alipaysecuritysdk.face.legacy;

import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecExceptionEnums;
import com.alipay.alipaysecuritysdk.devicecolor.legacy.manager.DeviceColorManager;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;

import java.util.Map;

public class APDeviceColor {
    /**
     * Uses the bizToken stored by APSecuritySdk.init; init refuses an empty one, and the
     * five-argument overload checks it again.
     */
    public static String getColorLabel() throws APSecException {
        SecLogger.log("SEC_SDK-devicecolor", "getColorLabel IN #1");
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        // Routes through the five-argument overload, so the registry and bizToken checks run a
        // second time.
        return getColorLabel(0, ModuleRegistry.getInstance().bizToken, null);
    }

    public static String getColorLabel(String bizToken) throws APSecException {
        SecLogger.log("SEC_SDK-devicecolor", "getColorLabel IN #2");
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        if (StringUtil.isEmpty(bizToken)) {
            throw new APSecException(APSecExceptionEnums.BIZTOKEN_NULL);
        }
        return getColorLabel(0, bizToken, null);
    }

    /**
     * Forwards the caller's flag with no user data.
     */
    public static String getColorLabel(int flag, String bizToken) throws APSecException {
        SecLogger.log("SEC_SDK-devicecolor", "getColorLabel IN #3");
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        if (StringUtil.isEmpty(bizToken)) {
            throw new APSecException(APSecExceptionEnums.BIZTOKEN_NULL);
        }
        return getColorLabel(flag, bizToken, null);
    }

    /**
     * Calls the manager directly with flag 0 instead of going through another overload, so its
     * checks run only once.
     */
    public static String getColorLabel(String bizToken, Map<String, String> userData) throws APSecException {
        SecLogger.log("SEC_SDK-devicecolor", "getColorLabel IN #4");
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        if (StringUtil.isEmpty(bizToken)) {
            throw new APSecException(APSecExceptionEnums.BIZTOKEN_NULL);
        }

        return DeviceColorManager.getInstance().getColorLabel(0, bizToken, userData);
    }

    /**
     * Apart from the four-argument form, every overload funnels here, and this one passes flag and
     * user data through unchanged.
     */
    public static String getColorLabel(int flag, String bizToken, Map<String, String> userData) throws APSecException {
        SecLogger.log("SEC_SDK-devicecolor", "getColorLabel IN #5");
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        if (StringUtil.isEmpty(bizToken)) {
            throw new APSecException(APSecExceptionEnums.BIZTOKEN_NULL);
        }

        return DeviceColorManager.getInstance().getColorLabel(flag, bizToken, userData);
    }
}
