/*
 * Two static wrappers check that the module registry is initialized, then hand their two string
 * arguments to DynamicManager's asynchronous processing.
 */
package com.alipay.alipaysecuritysdk.face.legacy;

import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecExceptionEnums;
import com.alipay.alipaysecuritysdk.common.legacy.model.DynamicProcessListener;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.modules.cache.DynamicManager;

public class APDynamic
{
    public static void process(final String s, final String s2) throws APSecException {
        SecLogger.log("SEC_SDK-dynamic", "process IN #1");
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        // With a null listener, the outcome is not reported back to this caller.
        DynamicManager.getInstance().processDynamicAsync(s, s2, null);
    }

    /**
     * Same as the two-argument form, but the listener is handed to DynamicManager unchanged.
     */
    public static void process(final String s, final String s2, final DynamicProcessListener dynamicProcessListener) throws APSecException {
        SecLogger.log("SEC_SDK-dynamic", "process IN #2");
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        DynamicManager.getInstance().processDynamicAsync(s, s2, dynamicProcessListener);
    }
}
