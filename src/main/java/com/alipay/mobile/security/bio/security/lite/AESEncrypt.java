/*
 * Declares native AES encrypt and decrypt routines over strings or byte arrays; the static block
 * loads the native library before any of them can run.
 */
package com.alipay.mobile.security.bio.security.lite;

import com.drabelio.Protected;

import loader.NativeCryptoLoader;

@Protected
public class AESEncrypt {
    static {
        NativeCryptoLoader.load();
    }

    public static native byte[] decrypt(byte[] cipher, String key);

    public static native byte[] encrypt(String data, String key);

    public static native byte[] encrypt(byte[] data, byte[] skey);

    public static native byte[] decrypt(byte[] key, byte[] data);

}
