/*
 * Singleton front for APSign.preColorInfo. updateSgomInfo turns the optional extInfo map into a
 * JSON string, passes it with the action code, and wraps the returned string or the exception's
 * error code in an SgomResult. The Context is only checked for null and is not kept.
 */
package com.alipay.deviceid.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.face.legacy.APSign;
import com.alipay.alipaysecuritysdk.api.legacy.tool.MapTool;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;

import java.util.Map;

public class SgomInfoClient {

    /**
     * Action value for updateSgomInfo, which logs it in hex, so 0x0000 logs as "0".
     */
    public static final int DEFAULT_ACTION = 0x0000;
    private static SgomInfoClient mInstance;

    public static class SgomResult {
        public String resInfo;
        public int resCode; // SUCCESS 0
    }

    private SgomInfoClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("SgomInfoClient initialization error: context is null.");
        }
    }

    /**
     * Lazy singleton; the Context from the first call is checked, and later calls ignore theirs.
     */
    public static SgomInfoClient getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SgomInfoClient.class) {
                if (mInstance == null) {
                    mInstance = new SgomInfoClient(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Does not pass on APSecException: on that failure resCode takes the exception's error code
     * and resInfo stays empty. A null or empty extInfo sends an empty params string.
     */
    public SgomResult updateSgomInfo(int action, Map<String, String> extInfo) {
        SecLogger.log("SEC_SDK-apdid", "updateSgomInfo called, action:" + Integer.toHexString(action));

        SgomResult sgomResult = new SgomResult();
        sgomResult.resCode = 0;
        sgomResult.resInfo = "";

        String params = "";
        if (extInfo != null && !extInfo.isEmpty()) {
            params = MapTool.map2jsonString(extInfo);
        }
        SecLogger.log("SEC_SDK-apdid", "prepare color info will called, params:" + params);
        try {
            sgomResult.resInfo = APSign.preColorInfo(action, params);
            SecLogger.log("SEC_SDK-apdid", "prepare color info called, return info:" + sgomResult.resInfo);
        } catch (APSecException e) {
            SecLogger.log("SEC_SDK-apdid", "prepare color info called with exception, exception msg: " + e.getMessage());
            sgomResult.resCode = e.getErrorCode();
        }

        return sgomResult;
    }
}
