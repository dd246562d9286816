package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * Stand-in for the trusted framework's crypto provider (part of a device-side native library this
 * build doesn't have): it has no cipher to give (null), as on a device without the library, and
 * the crypto modules report that they could not start.
 */
public final class CryptoManager {
    private static final CryptoManager INSTANCE = new CryptoManager();

    private CryptoManager() {
    }

    public static CryptoManager getInstance() {
        return INSTANCE;
    }

    public CryptoCipher getCryptoCipher() {
        return null;
    }
}
