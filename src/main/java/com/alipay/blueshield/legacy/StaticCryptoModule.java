/*
 * Wraps one native bridge event that encrypts or decrypts data for a branch and package key, and
 * records a sampled timing and error event for each public call. Every public method goes through
 * doEncrypt or doDecrypt, which differ only in the operation id they pass, and then through
 * doTrustedStaticCrypto, which casts the native result to bytes. The raw byte methods pass input
 * type 0 and the Base64 and String methods pass 1. The String methods encode their input as UTF-8
 * before the call. A failure comes back as null with the error code logged, not as an exception.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * TTM 静态加解密模块
 */

public class StaticCryptoModule implements IStaticCryptoModule {
    private Context context;

    /**
     * Parsed from the global switch in initialize, this stays 0 when the switch is missing or not
     * an integer. It only appears as the "switch" field of each sampled report.
     */
    private int cryptoSwitch = 0;

    /**
     * Passes operation id 1 to the shared native call; doEncrypt below passes 2, and nothing else
     * differs.
     */
    private byte[] doDecrypt(int branchId, int inputType, String pkgName, byte[] inputData, String cryptoKeyId) throws EdgeException {
        return doTrustedStaticCrypto(1, branchId, inputType, pkgName, inputData, cryptoKeyId);
    }

    private byte[] doEncrypt(int branchId, int inputType, String pkgName, byte[] inputData, String cryptoKeyId) throws EdgeException {
        return doTrustedStaticCrypto(2, branchId, inputType, pkgName, inputData, cryptoKeyId);
    }

    /**
     * Forwards the operation, branch, input type, package name and data to the native event. A
     * null native result returns as null.
     */
    private byte[] doTrustedStaticCrypto(int operationId, int branchId, int inputType, String pkgName, byte[] inputData, String cryptoKeyId) throws EdgeException {
        byte[] result;
        try {
            Object obj = EdgeNativeBridge.scpInvokeEvent(-637368573, operationId, branchId, inputType, pkgName, inputData);

            // A result that is not a byte[] throws ClassCastException, which the public methods'
            // EdgeException handlers do not catch.
            result = (byte[]) obj;

        } catch (EdgeException e) {

            // Only nonzero codes get the warning, wrapped in a TrustedException for its trace. The
            // original EdgeException is rethrown either way, so the public wrapper still records
            // its code.
            if (e.getErrorCode() != 0) {
                SecLogger.warn("SEC_SDK-ttm", "静态加解密失败：", new TrustedException(e.getErrorCode()));
            }
            throw e;
        }

        return result;
    }

    @Override
    public int initialize(Context context) {
        this.context = context;
        String sSwitch = GlobalConfig.getGlobalSwitch(
                "edge_security_guard_crypto_switch");
        try {
            // parseInt throws on null or non-numeric text such as "abc", and the catch falls back
            // to 0; initialize returns 0 in every case.
            cryptoSwitch = Integer.parseInt(sSwitch);
        } catch (Throwable throwable) {
            cryptoSwitch = 0;
        }
        return 0;
    }

    @Override
    public int finitialize() {
        // 模块反初始化
        return 0;
    }

    @Override
    public byte[] encrypt(int branchID, String inputKey, byte[] inputData, String enInputKey) {
        // Times the call in wall-clock milliseconds. err stays 0 on success, so a report with
        // error "0" and cost "3" marks a successful 3 ms call.
        long start = System.currentTimeMillis();
        int err = 0;
        byte[] cipherText = null;
        try {
            // Input type 0 is used only by the raw byte methods; encryptBase64 passes 1 for the
            // same operation.
            cipherText = doEncrypt(branchID, 0, inputKey, inputData, enInputKey);
        } catch (EdgeException e) {
            err = e.getErrorCode();
            // cipherText stays null here, so callers must read null as failure. The code goes both
            // to the log and into the report below.
            SecLogger.error("SEC_SDK-ttm", "静态加解密失败：" + e.getErrorCode());
        }
        long end = System.currentTimeMillis();
        //埋点
        if (TrustedTerminalUtils.shouldSample(err)) {
            String cost = String.valueOf(end - start);
            String error = String.valueOf(err);
            Map<String, String> map = new HashMap<String, String>();
            map.put("cost", cost);
            map.put("error", error);
            map.put("switch", String.valueOf(cryptoSwitch));
            EventReporter.report("StaticCryptoModule", "encrypt", "0", map);
        }
        return cipherText;
    }

    @Override
    public byte[] encryptBase64(int branchID, String inputKey, byte[] inputData, String enInputKey) {
        long start = System.currentTimeMillis();
        int err = 0;
        byte[] cipherText = null;
        try {
            // Same path as encrypt except for input type 1.
            cipherText = doEncrypt(branchID, 1, inputKey, inputData, enInputKey);
        } catch (EdgeException e) {
            err = e.getErrorCode();
            SecLogger.error("SEC_SDK-ttm", "静态加解密失败：" + e.getErrorCode());
        }
        long end = System.currentTimeMillis();
        //埋点
        if (TrustedTerminalUtils.shouldSample(err)) {
            String cost = String.valueOf(end - start);
            String error = String.valueOf(err);
            Map<String, String> map = new HashMap<String, String>();
            map.put("cost", cost);
            map.put("error", error);
            map.put("switch", String.valueOf(cryptoSwitch));
            EventReporter.report("StaticCryptoModule", "encryptBase64", "0", map);
        }
        return cipherText;
    }

    @Override
    public String encryptStringBase64(int branchID, String inputKey, String inputData, String enInputKey) {
        long start = System.currentTimeMillis();
        int err = 0;
        String cipherText = null;
        try {
            // getBytes with a charset name is what can throw UnsupportedEncodingException. A null
            // inputData throws NullPointerException, which neither catch handles.
            byte[] encText = doEncrypt(
                    branchID,
                    1,
                    inputKey,
                    inputData.getBytes("utf-8"),
                    enInputKey);
            if (encText != null) {
                // new String(byte[]) decodes with the platform default charset, not the "utf-8"
                // name used for the input.
                cipherText = new String(encText);
            }
        } catch (EdgeException e) {
            err = e.getErrorCode();
            SecLogger.error("SEC_SDK-ttm", "静态加解密失败：" + e.getErrorCode());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // 301 is the local code for the encoding failure; it is reported just like a native
            // error code.
            err = 301;
        }
        long end = System.currentTimeMillis();
        //埋点
        if (TrustedTerminalUtils.shouldSample(err)) {
            String cost = String.valueOf(end - start);
            String error = String.valueOf(err);
            Map<String, String> map = new HashMap<String, String>();
            map.put("cost", cost);
            map.put("error", error);
            map.put("switch", String.valueOf(cryptoSwitch));
            EventReporter.report("StaticCryptoModule", "encryptStringBase64", "0", map);
        }
        return cipherText;
    }

    @Override
    public byte[] decrypt(int branchID, String inputKey, byte[] inputData, String enInputKey) {
        long start = System.currentTimeMillis();
        int err = 0;
        byte[] decInputData = null;
        try {
            // Input type 0 matches encrypt, so raw bytes from encrypt are the expected input here.
            decInputData = doDecrypt(branchID, 0, inputKey, inputData, enInputKey);
        } catch (EdgeException e) {
            err = e.getErrorCode();
            SecLogger.error("SEC_SDK-ttm", "静态加解密失败：" + e.getErrorCode());
        }
        long end = System.currentTimeMillis();
        //埋点
        if (TrustedTerminalUtils.shouldSample(err)) {
            String cost = String.valueOf(end - start);
            String error = String.valueOf(err);
            Map<String, String> map = new HashMap<String, String>();
            map.put("cost", cost);
            map.put("error", error);
            map.put("switch", String.valueOf(cryptoSwitch));
            EventReporter.report("StaticCryptoModule", "decrypt", "0", map);
        }
        return decInputData;
    }

    @Override
    public byte[] decryptBase64(int branchID, String inputKey, byte[] inputData, String enInputKey) {
        long start = System.currentTimeMillis();
        int err = 0;
        byte[] decInputData = null;
        try {
            // Input type 1 matches encryptBase64 and the two String variants.
            decInputData = doDecrypt(branchID, 1, inputKey, inputData, enInputKey);
        } catch (EdgeException e) {
            err = e.getErrorCode();
            SecLogger.error("SEC_SDK-ttm", "静态加解密失败：" + e.getErrorCode());
        }
        long end = System.currentTimeMillis();
        //埋点
        if (TrustedTerminalUtils.shouldSample(err)) {
            String cost = String.valueOf(end - start);
            String error = String.valueOf(err);
            Map<String, String> map = new HashMap<String, String>();
            map.put("cost", cost);
            map.put("error", error);
            map.put("switch", String.valueOf(cryptoSwitch));
            EventReporter.report("StaticCryptoModule", "decryptBase64", "0", map);
        }
        return decInputData;
    }

    @Override
    public String decryptStringBase64(int branchID, String inputKey, String inputData, String enInputKey) {
        long start = System.currentTimeMillis();
        int err = 0;
        String plainText = null;
        try {
            // The string is encoded as UTF-8 and decrypted with input type 1, the same as
            // decryptBase64; non-null output is turned back into a String.
            byte[] decText = doDecrypt(
                    branchID,
                    1,
                    inputKey,
                    inputData.getBytes("utf-8"),
                    enInputKey);
            if (decText != null) {
                plainText = new String(decText);
            }
        } catch (EdgeException e) {
            err = e.getErrorCode();
            SecLogger.error("SEC_SDK-ttm", "静态加解密失败：" + e.getErrorCode());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Uses the same local 301 code as encryptStringBase64, so the reports look alike for
            // both directions.
            err = 301;
        }
        long end = System.currentTimeMillis();
        //埋点
        if (TrustedTerminalUtils.shouldSample(err)) {
            String cost = String.valueOf(end - start);
            String error = String.valueOf(err);
            Map<String, String> map = new HashMap<String, String>();
            map.put("cost", cost);
            map.put("error", error);
            map.put("switch", String.valueOf(cryptoSwitch));
            EventReporter.report("StaticCryptoModule", "decryptStringBase64", "0", map);
        }
        return plainText;
    }

}
