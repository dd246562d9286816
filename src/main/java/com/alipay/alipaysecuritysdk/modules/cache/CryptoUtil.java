/*
 * Both methods ignore their input and return null, so every caller must handle a null key and a
 * null decrypted value.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * Holder of the SDK's hidden built-in strings. They stay hidden: no key is given and nothing is
 * decoded, so decrypt gives null and the built-in default gateway is not used (the gateway comes
 * from Configuration instead).
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static String getKey() {
        return null;
    }

    public static String decrypt(String key, String hidden) {
        return null;
    }
}
