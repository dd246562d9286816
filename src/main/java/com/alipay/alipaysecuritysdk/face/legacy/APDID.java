/*
 * Exposes static calls that read, create and refresh the device token for a cache app name.
 * getApdidToken and getTokenResult read the cached value from ApdidManager. When no init is
 * running and the cache is empty or not marked inited, they start initToken and put a degraded
 * token in place of an empty one. initToken and updateToken differ only in the force-update flag
 * they pass to baseInitToken. baseInitToken needs APSecuritySdk.init to have run for that name,
 * and it may hold the manager's init until a remote config refresh reports back. Every public
 * method fails with CONTEXT_NULL before the module registry is initialized.
 */
package com.alipay.alipaysecuritysdk.face.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.apdid.legacy.manager.ApdidManager;
import com.alipay.alipaysecuritysdk.common.legacy.config.ConfigManager;
import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecExceptionEnums;
import com.alipay.alipaysecuritysdk.common.legacy.model.InitResultListener;
import com.alipay.alipaysecuritysdk.common.legacy.model.TokenResult;
import com.alipay.alipaysecuritysdk.modules.cache.CrashManager;
import com.alipay.alipaysecuritysdk.modules.cache.StatReporter;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;
import com.alipay.alipaysecuritysdk.modules.cache.ConfigUpdateListener;

import java.util.Map;

public class APDID
{
    /**
     * Returns the token read before any re-init, and the re-init is neither waited for nor read
     * again. Example: the cache is empty and no init is running, so initToken is started, then a
     * degraded token is generated and returned. If the cache is not empty but not marked inited,
     * initToken is started and the cached token is returned as it was.
     */
    public static String getApdidToken(String cacheAppName) throws APSecException {
        SecLogger.log("SEC_SDK-apdid", "getApdidToken IN #1");
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        long before = System.currentTimeMillis();
        String apdidToken = ApdidManager.getInstance().getLocalToken(cacheAppName);
        // While an init is already in progress, the re-init is skipped and the cached value is
        // returned as is, even when it is empty.
        if (!ApdidManager.getInstance().isIniting(cacheAppName)
                && (StringUtil.isEmpty(apdidToken) || !ApdidManager.getInstance().isInited(cacheAppName))) {
            SecLogger.log("SEC_SDK-apdid", "token in cache is null, recall init");
            try {
                // Re-init errors are only logged, so the caller still receives a token.
                initToken(cacheAppName, null, null);
            } catch (Exception e) {
                SecLogger.log("SEC_SDK-apdid", "recall init error", e);
            }
            if (StringUtil.isEmpty(apdidToken)) {
                Context context = ModuleRegistry.getInstance().context;
                apdidToken = ApdidManager.genDegradeToken(context, cacheAppName);
            }
        }
        SecLogger.log("SEC_SDK-apdid", "apdidToken:  " + apdidToken);
        long after = System.currentTimeMillis();
        // The reported duration includes any re-init and degraded-token work.
        StatReporter.report("client_token", "string_time", String.valueOf(after - before));
        return apdidToken;
    }

    /**
     * Follows the same flow as getApdidToken, with two differences. A null TokenResult still
     * triggers the re-init and is returned as null. The degraded token is written only into an
     * existing result whose token is empty.
     */
    public static TokenResult getTokenResult(String cacheAppName) throws APSecException {
        SecLogger.log("SEC_SDK-apdid", "getTokenResult IN #1");
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        long before = System.currentTimeMillis();
        TokenResult tokenResult = ApdidManager.getInstance().getTokenResult(cacheAppName);
        if (!ApdidManager.getInstance().isIniting(cacheAppName)
                && (tokenResult == null || !ApdidManager.getInstance().isInited(cacheAppName))) {
            SecLogger.log("SEC_SDK-apdid", "token in cache is null, recall init");
            try {
                initToken(cacheAppName, null, null);
            } catch (Exception e) {
                SecLogger.log("SEC_SDK-apdid", "recall init error", e);
            }

            if (tokenResult != null && StringUtil.isEmpty(tokenResult.apdidToken)) {
                Context context = ModuleRegistry.getInstance().context;
                tokenResult.apdidToken = ApdidManager.genDegradeToken(context, cacheAppName);
            }
        }
        long after = System.currentTimeMillis();
        StatReporter.report("client_token", "string_time", String.valueOf(after - before));
        return tokenResult;
    }

    public static void initToken(String cacheAppName, Map<String, String> extraData, InitResultListener listener) throws APSecException {
        SecLogger.log("SEC_SDK-apdid", "initToken IN #1");
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        baseInitToken(cacheAppName, extraData, false, listener);
    }

    /**
     * Runs the same checks as initToken but passes true as the force-update flag.
     */
    public static void updateToken(String cacheAppName, Map<String, String> extraData, InitResultListener listener) throws APSecException {
        SecLogger.log("SEC_SDK-apdid", "updateToken IN #1");
        if (!ModuleRegistry.getInstance().isInitialized()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        baseInitToken(cacheAppName, extraData, true, listener);
    }

    /**
     * The deprecated overloads use ApdidManager.cacheAppName, which APSecuritySdk.init assigns on
     * every call, so they follow the app name most recently passed to init.
     */
    @Deprecated
    public static void initToken(Map<String, String> extraData, InitResultListener listener) throws APSecException {
        initToken(ApdidManager.cacheAppName, extraData, listener);
    }

    @Deprecated
    public static void updateToken(Map<String, String> extraData, InitResultListener listener) throws APSecException {
        updateToken(ApdidManager.cacheAppName, extraData, listener);
    }

    @Deprecated
    public static TokenResult getTokenResult() throws APSecException {
        return getTokenResult(ApdidManager.cacheAppName);
    }

    @Deprecated
    public static String getApdidToken() throws APSecException {
        return getApdidToken(ApdidManager.cacheAppName);
    }

    private static void baseInitToken(final String cacheAppName, final Map<String, String> extraData,
                                      final boolean isForceUpdate, final InitResultListener listener) throws APSecException {
        // Requires a completed APSecuritySdk.init for this name; hasInited treats an empty name as
        // "public".
        if (!APSecuritySdk.getInstance().hasInited(cacheAppName)) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }

        String globalSwitch = GlobalConfig.getGlobalSwitch("sync_config_switch");
        CrashManager.prepare();
        // When crash handling is enabled and the sync switch is "1", the manager's init runs from
        // a config-update listener after a forced remote refresh, and its exceptions are only
        // printed. Otherwise the init runs on the calling thread and its exceptions reach the
        // caller.
        if (CrashManager.isEnabled()
                && globalSwitch.equals("1")) {
            CrashManager.prepare();
            CrashManager.flush();
            // Defer token init until the remote config has been refreshed
            ConfigManager.getInstance().addConfigUpdatedListener(new ConfigUpdateListener() {
                @Override
                public final void onConigUpdated() {
                    try {
                        ApdidManager.getInstance().baseInitToken(cacheAppName, extraData, isForceUpdate, listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ConfigManager.refreshConfigDataFromRpc(ModuleRegistry.getInstance().context, cacheAppName, true);
        } else {
            ApdidManager.getInstance().baseInitToken(cacheAppName, extraData, isForceUpdate, listener);
        }
    }
}
