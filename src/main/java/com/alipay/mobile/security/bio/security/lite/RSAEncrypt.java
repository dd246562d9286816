/*
 * Declares native RSA routines: two parse a key string into a private or public key, and the rest
 * encrypt with either key or decrypt with the private key. The static block loads the native
 * library first.
 */
package com.alipay.mobile.security.bio.security.lite;

import com.drabelio.Protected;

import loader.NativeCryptoLoader;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

@Protected
public class RSAEncrypt {
    static {
        NativeCryptoLoader.load();
    }

    public static native RSAPrivateKey loadPrivateKeyByStr(String key);

    public static native RSAPublicKey loadPublicKeyByStr(String key);

    public static native byte[] encrypt(RSAPrivateKey privateKey, byte[] data);

    public static native byte[] encrypt(RSAPublicKey publicKey, byte[] data);

    public static native byte[] decrypt(RSAPrivateKey privateKey, byte[] cipher);
}
