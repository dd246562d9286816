/*
 * Performs envelope encryption and decryption through two native events, taking algorithm ids and
 * key material from an EvelopeCryptoParams. initialize runs a native init whose status is kept in
 * initStatus and reused as the event code of every later report. encrypt and decrypt reject null
 * params or empty data; doEncrypt or doDecrypt then call native, parse its JSON reply and
 * Base64-decode the fields into an EvelopeCryptoResult. They then log and sample the outcome. The
 * CryptoCipher fetched in initialize only affects the returned status, since the crypto paths go
 * through native.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.legacy.encode.Base64Encode;
import com.alipay.alipaysecuritysdk.modules.cache.CryptoCipher;
import com.alipay.alipaysecuritysdk.modules.cache.CryptoManager;
import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信封加解密
 */
public class EvelopeCryptoModule implements IEvelopeCryptoModule{
    /**
     * Only checked for null in initialize, to choose status -2.
     */
    CryptoCipher cryptoInstance = null;
    /**
     * JSON field names in the native reply for the ciphertext or plaintext, the session key and
     * the IV, each as Base64 text.
     */
    private static final String CRYPTO_DATA = "data";
    private static final String SESSION_KEY = "key";
    private static final String SESSION_IV = "iv";
    /**
     * Starts at -1 and is overwritten only when the native init returns normally; after an
     * EdgeException it keeps its previous value.
     */
    private int initStatus = -1;

    @Override
    public int initialize(Context context) {
        int status = 0;
        int errorCode;
        long startTime = System.currentTimeMillis();
        try {
            // On a normal return errorCode becomes -1, so a non-zero native status gives status
            // -1; after an EdgeException it holds the exception's code instead. Status stays 0
            // only when native returned 0.
            initStatus = (Integer) EdgeNativeBridge.scpInvokeEvent(-1904161268);
            errorCode = -1;
        }catch (EdgeException e) {
            errorCode = e.getErrorCode();
        }
        if (initStatus != 0) {
            status = errorCode;
        }

        // 获取加解密实例
        cryptoInstance = CryptoManager.getInstance().getCryptoCipher();

        // A missing cipher overrides any earlier status with -2; e.g. native status 5 with no
        // cipher gives -2.
        status = ((null == cryptoInstance) ? -2 : status);

        if (status != 0) {
            SecLogger.error("SEC_SDK-ttm", "信封加解密初始化失败：", new TrustedException(status));
        }


        long endTime = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(status)) {
            String initCode = String.valueOf(initStatus);
            String cost = String.valueOf(endTime - startTime);
            String error = String.valueOf(status);

            HashMap<String, String> eventParameters = new HashMap<String, String>();
            eventParameters.put("cost", cost);
            eventParameters.put("error", error);
            // The event's code field is initStatus, while "error" holds the combined status.
            EventReporter.reportModuleEvent("EvelopeCryptoModule", "initialize", initCode, eventParameters);
        }

        return status;
    }

    @Override
    public int finitialize() {
        return 0;
    }

    @Override
    public EvelopeCryptoResult encrypt(EvelopeCryptoParams cryptoParams, byte[] data) {
        // Overloads without a tag pass an empty string.
        return encrypt(cryptoParams, "", data);
    }

    @Override
    public EvelopeCryptoResult encrypt(EvelopeCryptoParams cryptoParams, String tag, byte[] data) {
        // A null params object, null data or zero-length data returns null rather than a result
        // object with an error code.
        if (null == cryptoParams || null == data || data.length == 0) {
            return null;
        }

        return doEncrypt(cryptoParams.masterAlgo, cryptoParams.sessionAlgo, tag,
                cryptoParams.masterKey, cryptoParams.sessionKey, cryptoParams.seesionIV, data);
    }

    @Override
    public EvelopeCryptoResult decrypt(EvelopeCryptoParams cryptoParams, byte[] data) {
        return decrypt(cryptoParams, "", data);
    }

    @Override
    public EvelopeCryptoResult decrypt(EvelopeCryptoParams cryptoParams, String tag, byte[] data) {
        if (null == cryptoParams || null == data || data.length == 0) {
            return null;
        }

        return doDecrypt(cryptoParams.masterAlgo, cryptoParams.sessionAlgo, tag,
                cryptoParams.masterKey, cryptoParams.sessionKey, cryptoParams.seesionIV, cryptoParams.sessionFactor, data);
    }


    /**
     * 信封解密
     * @param sessionFactor 会话因子
     * @param data 密文
     * @return 解密结果
     */
    private EvelopeCryptoResult doDecrypt(int masterAlgo, int sessionAlgo, String tag,
                                          byte[] masterKey, byte[] sessionKey,
                                          byte[] seesionIV, byte[] sessionFactor, byte[] data) {
        EvelopeCryptoResult result = new EvelopeCryptoResult();

        String jsonStr = null;
        long startTime = System.currentTimeMillis();
        try {
            // Native returns a JSON string; sessionFactor is passed only on this decrypt path.
            jsonStr = (String) EdgeNativeBridge.scpInvokeEvent(
                    607456952,
                    masterAlgo, sessionAlgo, masterKey, sessionKey,
                    seesionIV, sessionFactor, tag, data);

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An unparseable reply returns at once, skipping the error log and the sampled event,
            // with errorCode left at the result object's default.
            if (jsonObject == null) {
                return result;
            }

            // Success is set as soon as the JSON parses; a missing "data" field is decoded from an
            // empty string rather than rejected.
            result.cryptoData = Base64Encode.decode(jsonObject.optString(CRYPTO_DATA));
            result.errorCode = 0;
        } catch (EdgeException e) {
            result.errorCode = e.getErrorCode();
        } catch (Exception e) {
            // 其他异常
            e.printStackTrace();
        }

        if (result.errorCode != 0) {
            SecLogger.error("SEC_SDK-ttm", "信封加解密解密失败：", new TrustedException(result.errorCode));
        }

        long endTime = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(result.errorCode)) {
            // Named errorCode but holds initStatus, which is used as the event code; the
            // operation's own code goes under "error".
            String errorCode = String.valueOf(initStatus);
            String cost = String.valueOf(endTime - startTime);
            String error = String.valueOf(result.errorCode);

            HashMap<String, String> eventParameters = new HashMap<String, String>();
            eventParameters.put("cost", cost);
            eventParameters.put("error", error);
            String length = String.valueOf(data.length);
            eventParameters.put("length", length);
            EventReporter.reportModuleEvent("EvelopeCryptoModule", "decrypt", errorCode, eventParameters);
        }

        return result;
    }

    /**
     * 信封加密
     * @param data 原文
     * @return 加密结果
     */
    private EvelopeCryptoResult doEncrypt(int masterAlgo, int sessionAlgo, String tag,
                                          byte[] masterKey, byte[] sessionKey, byte[] seesionIV,
                                          byte[] data) {
        EvelopeCryptoResult result = new EvelopeCryptoResult();
        // Pre-set to -1 so that every early return below leaves a failure code.
        result.errorCode = -1;
        String jsonStr = null;
        long startTime = System.currentTimeMillis();
        try {
            jsonStr = (String) EdgeNativeBridge.scpInvokeEvent(
                    -1995311534,
                    masterAlgo, sessionAlgo, masterKey, sessionKey, seesionIV, tag, data);

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The early returns here and in the checks below exit from inside the try, so no error
            // log or event is sent for them.
            if (jsonObject == null) {
                return result;
            }

            String sessionKeyStr = jsonObject.optString(SESSION_KEY);
            String seesionIVStr = jsonObject.optString(SESSION_IV);
            String cryptoData = jsonObject.optString(CRYPTO_DATA);

            // 对象校验
            if (sessionKeyStr == null || sessionKeyStr.length() == 0) {
                return result;
            }
            // The fields are checked in key, IV, data order, and each is decoded before the next
            // is checked; an empty IV therefore returns a result that already holds the session
            // key, with errorCode -1.
            result.sessionKey = Base64Encode.decode(sessionKeyStr);

            if (seesionIVStr == null || seesionIVStr.length() == 0) {
                return result;
            }
            result.seesionIV = Base64Encode.decode(seesionIVStr);

            if (cryptoData == null || cryptoData.length() == 0) {
                return result;
            }
            result.cryptoData = Base64Encode.decode(cryptoData);

            // Reaches 0 only when all three fields were non-empty.
            result.errorCode = 0;
        } catch (EdgeException e) {
            // An EdgeException replaces -1 with the native code; any other exception is printed
            // and leaves -1, possibly with some fields already decoded.
            result.errorCode = e.getErrorCode();
        } catch (Exception e) {
            // 其他异常
            e.printStackTrace();
        }

        if (result.errorCode != 0) {
            SecLogger.error("SEC_SDK-ttm", "信封加解密加密失败：", new TrustedException(result.errorCode));
        }

        long endTime = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(result.errorCode)) {
            String errorCode = String.valueOf(initStatus);
            String cost = String.valueOf(endTime - startTime);
            String error = String.valueOf(result.errorCode);

            HashMap<String, String> eventParameters = new HashMap<String, String>();
            eventParameters.put("cost", cost);
            eventParameters.put("error", error);
            // length is the size of the plaintext passed in, not of the ciphertext produced.
            String length = String.valueOf(data.length);
            eventParameters.put("length", length);
            EventReporter.reportModuleEvent("EvelopeCryptoModule", "encrypt", errorCode, eventParameters);
        }

        return result;
    }


}
