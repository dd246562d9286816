/*
 * Wraps the security SDK's device-token calls in a process-wide singleton. getInstance must supply
 * a non-null Context first, because the one-time SDK init passes that stored context. initToken
 * and updateToken configure and init the SDK once, check the app name and key, cache them in
 * static fields, and forward to APDID through a callback adapter that maps success or failure onto
 * the STATUS_* codes. getTokenResult reads the current token, and when it is empty it re-runs init
 * with the cached name and key so a later call can succeed. Static helpers push environment or
 * gateway settings into the SDK.
 */
package com.alipay.deviceid.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.legacy.config.Configuration;
import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.legacy.config.Locale;
import com.alipay.alipaysecuritysdk.face.legacy.APDID;
import com.alipay.alipaysecuritysdk.face.legacy.APSecuritySdk;
import com.alipay.alipaysecuritysdk.modules.cache.PreferenceStore;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class APDeviceTokenClient {

    /**
     * Gateway token passed to the SDK init only when the app name contains "zorro"; every other
     * app name inits with an empty token.
     */
    private static String DEEPSEC_BIZ_TOKEN = "YOUR_DEEPSEC_BIZ_TOKEN";
    /**
     * Status codes given to InitResultListener.onResult: OK with a token, UNKNOWD when the SDK
     * reports failure, the two EMPTY codes for blank inputs, and MODULE_NOT_FOUND when the APDID
     * call throws.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_UNKNOWD = 1;
    public static final int STATUS_APPNAME_EMPTY = 2;
    public static final int STATUS_APPKEYCLIENT_EMPTY = 3;
    public static final int STATUS_MODULE_NOT_FOUND = 4;
    /**
     * Selectors for setEnvConfig, which translates them to the SDK's own environment codes.
     */
    public static final int ENVIRONMENT_ONLINE = 0;
    public static final int ENVIRONMENT_DAILY = 1;
    public static final int ENVIRONMENT_PRE = 2;
    public static final int ENVIRONMENT_SIT = 3;
    public static final int ENVIRONMENT_AAA = 4;
    /**
     * Last app name and key that passed the checks in initToken; getTokenResult() uses them as its
     * default app and for its retry. Being static, they are shared by every caller.
     */
    private static String appNameCache = "";
    private static String appKeyClientCache = "";
    private static APDeviceTokenClient deviceTokenClientInstance;
    /**
     * Set only after the first SDK setup that does not throw, so later calls skip setup and the
     * first appName decides the locale; a thrown setup leaves it false and the next call tries
     * again.
     */
    private boolean hasInited = false;
    private Context context = null;
    private static String randomStr = "";
    private AtomicBoolean isRepInitializing = new AtomicBoolean(false);

    /**
     * Uses the cached app name, so before any successful initToken it queries with an empty name.
     */
    public TokenResult getTokenResult() {
        return getTokenResult(appNameCache);
    }

    public void initToken(String appName, String appKeyClient, InitResultListener listener) {
        initToken(appName, appKeyClient, null, false, listener);
    }

    /**
     * Starts from empty strings so a thrown or null SDK result still yields a non-null token,
     * while apdid and clientKey stay empty. With no token and both caches filled, it re-runs
     * initToken with a no-op listener and returns the empty token without waiting, so callers must
     * ask again later.
     */
    public TokenResult getTokenResult(String appName) {
        TokenResult tokenResult = new TokenResult();
        tokenResult.apdid = "";
        tokenResult.clientKey = "";
        tokenResult.apdidToken = "";
        try {
            tokenResult.apdidToken = APDID.getTokenResult(appName).apdidToken;
        } catch (Exception e){
            e.printStackTrace();
        }
        if (tokenResult.apdidToken == null || "".equals(tokenResult.apdidToken)) {
            if (appNameCache != null && appKeyClientCache != null && !"".equals(appNameCache) && !"".equals(appKeyClientCache)) {
                initToken(appNameCache, appKeyClientCache, new InitResultListener() {

                    @Override
                    public void onResult(String apdidToken, int status) {

                    }

                });
                tokenResult.apdidToken = "";
                return tokenResult;
            }
            tokenResult.apdidToken = "";
            return tokenResult;
        } else {
            // Logs the cached name, not the appName argument.
            SecLogger.log("SEC_SDK-apdid", "gettoken " + appNameCache);
            return tokenResult;
        }
    }

    public void initToken(String appName, String appKeyClient, Map<String, String> extInfo, InitResultListener listener) {
        initToken(appName, appKeyClient, extInfo, false, listener);
    }

    /**
     * Shared by the public init and update entry points; update selects APDID.updateToken instead
     * of APDID.initToken. The listener is called from the checks here, from the catch below, or
     * from the SDK callback.
     */
    private void initToken(String appName, String appKeyClient, Map<String, String> extInfo, boolean update, final InitResultListener listener) {

        try {
            if (!this.hasInited) {
                String gwToken = "";
                // Names containing "zorro" use the FinTech locale and the biz token; all others
                // use China and an empty token. The 0 is the same SDK code setEnvConfig sends for
                // ENVIRONMENT_ONLINE.
                if (StringUtil.contains(appName, "zorro")) {
                    gwToken = DEEPSEC_BIZ_TOKEN;
                    APSecuritySdk.getInstance().setConfiguration(appName, Locale.FinTech, 0);
                } else {
                    APSecuritySdk.getInstance().setConfiguration(appName, Locale.China, 0);
                }
                APSecuritySdk.getInstance().init(context, appName, gwToken);
                hasInited = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The checks run only after SDK setup, and the caches are written only when both values
        // are non-empty, so a rejected call keeps the previous name and key.
        if (StringUtil.isEmpty(appName)) {
            if (listener != null) {
                listener.onResult("", STATUS_APPNAME_EMPTY);
            }
            return;
        }
        if (StringUtil.isEmpty(appKeyClient)) {
            if (listener != null) {
                listener.onResult("", STATUS_APPKEYCLIENT_EMPTY);
            }
            return;
        }
        appKeyClientCache = appKeyClient;
        appNameCache = appName;

        // Every request carries the key and the "openapi" channel; md5 and traceid are added only
        // for a non-empty extInfo, with a missing entry sent as an empty string, e.g.
        // {traceid=abc} yields md5="" and traceid=abc.
        Map<String, String> systemInfo = new HashMap<String, String>();
        systemInfo.put("appKeyClient", appKeyClient);
        systemInfo.put("appchannel", "openapi");
        if (extInfo != null && extInfo.size() > 0) {
            String md5 = extInfo.get("md5");
            String traceid = extInfo.get("traceid");
            if (md5 == null) {
                md5 = "";
            }
            if (traceid == null) {
                traceid = "";
            }
            systemInfo.put("md5", md5);
            systemInfo.put("traceid", traceid);
        }
        try {
            if (update) {
                APDID.updateToken(appName, systemInfo, new com.alipay.alipaysecuritysdk.common.legacy.model.InitResultListener() {

                    @Override
                    public void onResult(Boolean isSuccess, com.alipay.alipaysecuritysdk.common.legacy.model.TokenResult result, String msg) {
                        // Adapts the SDK callback to the public listener: a failure is logged with
                        // the SDK message and reported as STATUS_UNKNOWD with an empty token.
                        if (listener == null) {
                            return;
                        }
                        if (!isSuccess) {
                            SecLogger.log("SEC_SDK-apdid", "init apdid failed " + msg);
                            listener.onResult("", STATUS_UNKNOWD);
                            return;
                        }
                        listener.onResult(result.apdidToken, STATUS_OK);
                    }
                });
            } else {
                APDID.initToken(appName, systemInfo, new com.alipay.alipaysecuritysdk.common.legacy.model.InitResultListener() {

                    @Override
                    public void onResult(Boolean isSuccess, com.alipay.alipaysecuritysdk.common.legacy.model.TokenResult result, String msg) {
                        if (listener == null) {
                            return;
                        }
                        if (!isSuccess) {
                            SecLogger.log("SEC_SDK-apdid", "init apdid failed " + msg);
                            listener.onResult("", STATUS_UNKNOWD);
                            return;
                        }
                        listener.onResult(result.apdidToken, STATUS_OK);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception thrown while starting the APDID call is reported as
            // STATUS_MODULE_NOT_FOUND.
            if (listener != null) {
                listener.onResult("", STATUS_MODULE_NOT_FOUND);
            }
        }

    }

    /**
     * Rejects a null Context; the stored context is the one later passed to the SDK init.
     */
    private APDeviceTokenClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("DeviceTokenClient initialization error: context is null.");
        }
        this.context = context;
    }

    /**
     * Double-checked lazy singleton: only the Context from the first call is kept, and later calls
     * ignore their argument.
     */
    public static APDeviceTokenClient getInstance(Context context) {
        if (deviceTokenClientInstance == null) {
            synchronized (APDeviceTokenClient.class) {
                if (deviceTokenClientInstance == null) {
                    deviceTokenClientInstance = new APDeviceTokenClient(context);
                }
            }
        }
        return deviceTokenClientInstance;
    }

    /**
     * For example, ENVIRONMENT_DAILY (1) is sent as SDK code 3; any unlisted value falls through
     * to 0, the same as ENVIRONMENT_ONLINE. The locale is always China.
     */
    public static void setEnvConfig(int env) {
        // the SDK's environment codes differ from the ENVIRONMENT_* values
        switch (env) {
            case ENVIRONMENT_DAILY:
                APSecuritySdk.getInstance().setConfiguration(Locale.China, 3);
                break;
            case ENVIRONMENT_PRE:
                APSecuritySdk.getInstance().setConfiguration(Locale.China, 1);
                break;
            case ENVIRONMENT_SIT:
                APSecuritySdk.getInstance().setConfiguration(Locale.China, 2);
                break;
            case ENVIRONMENT_AAA:
                APSecuritySdk.getInstance().setConfiguration(Locale.China, 4);
                break;
            case ENVIRONMENT_ONLINE:
            default:
                APSecuritySdk.getInstance().setConfiguration(Locale.China, 0);
                break;
        }
    }

    /**
     * Replaces the SDK configuration with one built from the given gateway address and environment
     * code 0.
     */
    public static void setGatewayAddress(String gatewayAddress) {
        APSecuritySdk.getInstance().setConfiguration(Configuration.createConfiguration(gatewayAddress, 0));
    }

    /**
     * Uses the argument Context, not the stored one. Returns null for a null Context; otherwise
     * any Throwable from PreferenceStore is swallowed and yields an empty string.
     */
    public String getExactID(Context context) {
        if (context == null) {
            return null;
        }
        String rs = "";
        try {
            rs = PreferenceStore.getDeviceId(context);
        } catch (Throwable e) {
        }
        return rs;
    }

    /**
     * configuration must be non-null, since its locale, gateway and envMode are read for the log
     * before GlobalConfig stores it under appName.
     */
    public void setConfiguration(String appName, Configuration configuration) {
        SecLogger.log("SEC_SDK-sdk", "set local: " + configuration.locale + ", gateway:" + configuration.gateway + ", env:" + configuration.envMode);
        GlobalConfig.setConfiguration(appName, configuration);
    }

    /**
     * Same checks and caching as initToken, but forwards to APDID.updateToken.
     */
    public void updateToken(String appName, String appKeyClient, Map<String, String> extInfo, InitResultListener listener) {
        initToken(appName, appKeyClient, extInfo, true, listener);
    }

    /**
     * Callback for init and update; apdidToken is empty for every status other than STATUS_OK.
     */
    public interface InitResultListener {

        void onResult(String apdidToken, int StatusCode);
    }

    /**
     * Returned by getTokenResult, which fills only apdidToken; apdid and clientKey stay empty.
     */
    public static class TokenResult {

        public String apdidToken;
        public String apdid;
        public String clientKey;

    }
}
