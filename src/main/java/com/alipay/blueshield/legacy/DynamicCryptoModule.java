/*
 * Wraps the shared cipher from CryptoManager: initialize fetches it, encrypt and decrypt pass
 * bytes straight to it, and finitialize releases it. Before initialize, or if no cipher was found,
 * encrypt and decrypt return null. Each step times itself and, when
 * TrustedTerminalUtils.shouldSample allows, reports cost and error through EventReporter.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.modules.cache.CryptoCipher;
import com.alipay.alipaysecuritysdk.modules.cache.CryptoManager;
import com.alipay.alipaysecuritysdk.modules.cache.CryptoSession;
import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;

import java.util.HashMap;

/**
 * 动态加解密
 */
public class DynamicCryptoModule implements IDynamicCryptoModule {
    /**
     * Set only by initialize; it is null until then, or when CryptoManager had no cipher.
     */
    CryptoCipher cryptoInstance = null;
    @Override
    public int initialize(Context context) {
        long startTime = System.currentTimeMillis();
        // 获取加解密实例
        cryptoInstance = CryptoManager.getInstance().getCryptoCipher();

        // 0 when a cipher was obtained and -1 otherwise; the same value is the returned status,
        // the sampling input and the reported error.
        int status = ((null == cryptoInstance) ? -1 : 0);
        if (status != 0) {
            SecLogger.error("SEC_SDK-ttm", "动态加解密初始化失败：", new TrustedException(-1));
        }


        long endTime = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(status)) {
            String errorCode = String.valueOf(status);
            String cost = String.valueOf(endTime - startTime);
            String error = String.valueOf(status);

            HashMap<String, String> eventParameters = new HashMap<String, String>();
            eventParameters.put("cost", cost);
            eventParameters.put("error", error);

            EventReporter.reportModuleEvent("DynamicCryptoModule", "initialize", errorCode, eventParameters);
        }

        return status;
    }

    @Override
    public int finitialize() {
        // 释放加解密实例
        CryptoSession cryptoInstance = this.cryptoInstance;
        if (cryptoInstance != null) {
            cryptoInstance.release();
        }
        return 0;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        if (null == cryptoInstance || data == null) {
            // 加密失败，返回null
            return null;
        }
        long startTime = System.currentTimeMillis();
        // The cipher's output is returned as is, and the event reports error "0" whatever it
        // returns, null included.
        byte[] result = cryptoInstance.encrypt(data);
        long endTime = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(0)) {
            String cost = String.valueOf(endTime - startTime);
            String error = String.valueOf(0);

            HashMap<String, String> eventParameters = new HashMap<String, String>();
            eventParameters.put("cost", cost);
            eventParameters.put("error", error);
            // length is the input size; a 16-byte input is reported as "16".
            String length = String.valueOf(data.length);
            eventParameters.put("length", length);
            EventReporter.reportModuleEvent("DynamicCryptoModule", "encrypt", "0", eventParameters);
        }
        return result;
    }

    @Override
    public byte[] decrypt(byte[] data) {
        if (null == cryptoInstance || data == null) {
            // 解密失败，返回null
            return null;
        }

        long startTime = System.currentTimeMillis();
        // Mirrors encrypt: ciphertext goes in, the cipher output is returned unchanged, and the
        // event reports the input length.
        byte[] result = cryptoInstance.decrypt(data);
        long endTime = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(0)) {
            String cost = String.valueOf(endTime - startTime);
            String error = String.valueOf(0);

            HashMap<String, String> eventParameters = new HashMap<String, String>();
            eventParameters.put("cost", cost);
            eventParameters.put("error", error);
            String length = String.valueOf(data.length);
            eventParameters.put("length", length);
            EventReporter.reportModuleEvent("DynamicCryptoModule", "decrypt", "0", eventParameters);
        }
        return result;
    }

}
