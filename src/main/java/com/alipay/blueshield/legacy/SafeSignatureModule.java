/*
 * Sends signing and signature verification to a native edge bridge, while initialize and
 * finitialize do nothing and return 0. Each public overload passes either a string key or CA id,
 * or a byte-array one, with the other left null, to signInternal or verifyInternal. Each of those
 * makes one bridge call. A failure becomes a null or false result with its code logged, and both
 * paths report time and error code to EventReporter when sampling allows.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class SafeSignatureModule implements ISafeSignatureModule {

    @Override
    public int initialize(Context context) {
        return 0;
    }

    @Override
    public int finitialize() {
        return 0;
    }

    @Override
    public byte[] sign(int signAlgo, String keyName, byte[] baInBuffer) {
        return signInternal(signAlgo, keyName, null, baInBuffer, false);
    }

    /**
     * Encodes the input as UTF-8, signs with isModeSubmit true, and decodes the returned bytes
     * with the platform default charset. Returns null when signing fails.
     */
    @Override
    public String signString(int signAlgo, String keyName, String strInBuffer) {
        String strRet = null;
        try {
            byte[] baInBuffer = strInBuffer.getBytes("UTF-8");
            byte[] baRet = signInternal(signAlgo, keyName, null, baInBuffer, true);
            strRet = baRet == null ? null : new String(baRet);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return strRet;
    }

    @Override
    public boolean verify(int signAlgo, String strRootCaId, byte[] bSignMsg, byte[] baSignature) {
        return verifyInternal(signAlgo, strRootCaId, null, bSignMsg, baSignature);
    }

    /**
     * Byte-array key form, which passes the string key to signInternal as null.
     */
    @Deprecated
    @Override
    public byte[] sign(int signAlgo, byte[] keyName, byte[] baInBuffer) {
        return signInternal(signAlgo, null, keyName, baInBuffer, false);
    }

    @Deprecated
    @Override
    public boolean verify(int signAlgo, byte[] baRootCaId, byte[] bSignMsg, byte[] baSignature) {
        return verifyInternal(signAlgo, null, baRootCaId, bSignMsg, baSignature);
    }

    /**
     * Same flow as the string-key signString, with the String key passed as null.
     */
    @Deprecated
    @Override
    public String signString(int signAlgo, byte[] keyName, String strInBuffer) {
        String strRet = null;
        try {
            byte[] baInBuffer = strInBuffer.getBytes("UTF-8");
            byte[] baRet = signInternal(signAlgo, null, keyName, baInBuffer, true);
            strRet = baRet == null ? null : new String(baRet);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strRet;
    }

    /**
     * Through the overloads, exactly one of keyName and bKeyName is non-null, and both are sent to
     * the bridge along with the mode flag. On EdgeException the method returns null, and the error
     * code goes to the warning log and the sampled report.
     */
    public byte[] signInternal(int signAlgo, String keyName, byte[] bKeyName, byte[] baInBuffer, boolean isModeSubmit) {
        long t1 = System.currentTimeMillis();
        int ecode = 0;
        byte[] rtv = null;
        try {
            rtv = (byte[]) EdgeNativeBridge.scpInvokeEvent(EDGE_EVENT_SIGN, signAlgo, keyName, bKeyName, baInBuffer, isModeSubmit);
        } catch (EdgeException e) {
            ecode = e.getErrorCode();
            SecLogger.warn(SDK_LOG_TAG, "加签失败：" + ecode);
        }
        long t2 = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(ecode)) {
            String cost = String.valueOf(t2 - t1);
            String error = String.valueOf(ecode);
            Map<String, String> params = new HashMap<String, String>();
            params.put("cost", cost);
            params.put("error", error);
            EventReporter.reportEvent(MODULE_NAME, "sign", "0", params);
        }
        return rtv;
    }

    /**
     * Returns false both when the bridge reports a failed verification and when it throws. Only
     * the logged and reported error code tells these apart.
     */
    private boolean verifyInternal(int signAlgo, String strRootCaId, byte[] baRootCaId,
                                   byte[] bSignMsg, byte[] baSignature) {
        long t1 = System.currentTimeMillis();
        int ecode = 0;
        boolean rtv = false;

        try {
            rtv = (Boolean) EdgeNativeBridge.scpInvokeEvent(EDGE_EVENT_VERIFY_SIGN, signAlgo, strRootCaId,
                    baRootCaId, bSignMsg, baSignature);
        } catch (EdgeException e) {
            SecLogger.warn(SDK_LOG_TAG, "验签失败：" + e.getErrorCode());
            ecode = e.getErrorCode();
        }
        long t2 = System.currentTimeMillis();
        // ecode is 0 after a successful call even when the signature did not verify, so sampling
        // sees only bridge errors.
        if (TrustedTerminalUtils.shouldSample(ecode)) {
            String cost = String.valueOf(t2 - t1);
            String error = String.valueOf(ecode);
            Map<String, String> params = new HashMap<String, String>();
            params.put("cost", cost);
            params.put("error", error);
            EventReporter.reportEvent(MODULE_NAME, "verify", "0", params);
        }
        return rtv;
    }

    private static final String MODULE_NAME = "SafeSignatureModule";
    private static final String SDK_LOG_TAG = "SEC_SDK-ttm";

    private static final int EDGE_EVENT_SIGN = -54889831;
    private static final int EDGE_EVENT_VERIFY_SIGN = 1980121219;

}
