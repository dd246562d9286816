/*
 * Builds a JSON string that bundles four values: the device token from APDID, a risk code, the
 * signature APSign makes over a sign factor, and that factor itself. A second call starts token
 * init for a name and ignores the result.
 */
package com.alipay.alipaysecuritysdk.face.legacy;

import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecExceptionEnums;
import com.alipay.alipaysecuritysdk.common.legacy.model.InitResultListener;
import com.alipay.alipaysecuritysdk.common.legacy.model.TokenResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class APSceneRisk
{
    public static final String KEY_SCENE = "solutionRiskCode";
    public static final String KEY_SIGN = "signature";
    public static final String KEY_SIGN_FACTOR = "signFactor";
    public static final String KEY_TOKEN = "apdidToken";

    public static String getSceneRisk(final String cacheAppName, final int riskCode, final String bizToken, final String suffix, final Map<String, String> userData) throws APSecException {
        return getSceneRisk(0, cacheAppName, riskCode, bizToken, suffix, userData);
    }

    public static String getSceneRisk(final int flag, final String cacheAppName, final int riskCode, final String bizToken, final String suffix, final Map<String, String> userData) throws APSecException {
        final JSONObject jsonObject = new JSONObject();
        // This call may start a re-init and return a degraded token, as APDID.getApdidToken does.
        // A null token becomes empty so that the factor never takes the text "null" from it.
        String token = APDID.getApdidToken(cacheAppName);
        if (token == null) {
            token = "";
        }
        String signature = "";
        String color;
        // The factor is plain concatenation: token "abc", riskCode 7 and suffix "x" give "abc7x".
        // A null suffix appends the text "null".
        color = token + riskCode + suffix;
        signature = APSign.getColorInfo(flag, bizToken, color, userData);

        if (signature == null) {
            signature = "";
        }

        try {
            jsonObject.put(KEY_TOKEN, token);
            jsonObject.put(KEY_SCENE, riskCode);
            jsonObject.put(KEY_SIGN, signature);
            jsonObject.put(KEY_SIGN_FACTOR, color);
            return jsonObject.toString();
        } catch (JSONException e) {
            // A JSONException is rethrown as SCENE_RISK_BUILD_RESULT_ERR.
            throw new APSecException(APSecExceptionEnums.SCENE_RISK_BUILD_RESULT_ERR);
        }
    }

    /**
     * The listener ignores the outcome, so callers learn nothing of the result. Exceptions thrown
     * by APDID.initToken still propagate.
     */
    public static void initSceneRisk(final String cacheAppName, final Map<String, String> userData) throws APSecException {
        APDID.initToken(cacheAppName, userData, new InitResultListener() {
            @Override
            public final void onResult(final Boolean b, final TokenResult tokenResult, final String s) {
            }
        });
    }
}
