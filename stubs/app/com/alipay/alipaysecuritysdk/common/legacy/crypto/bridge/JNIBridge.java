package com.alipay.alipaysecuritysdk.common.legacy.crypto.bridge;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the native crypto of the security SDK (a device-side library this build doesn't
 * have): AES with a key made for this process, so callers get cipher text of the real length
 * (31 plain bytes give 32).
 */
public class JNIBridge {
    private static final byte[] KEY = new byte[16];

    static {
        new SecureRandom().nextBytes(KEY);
    }

    public static byte[] aesEncryptByte(byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return cipher.doFinal(plain);
    }

    public static byte[] aesEncrypt(String plain) throws Exception {
        return aesEncryptByte(plain.getBytes(StandardCharsets.UTF_8));
    }
}
