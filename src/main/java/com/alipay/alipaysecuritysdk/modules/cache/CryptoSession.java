/*
 * encrypt and decrypt take and return whole byte arrays, and release ends the session.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * An open session of the trusted framework's crypto.
 */
public interface CryptoSession {

    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);

    void release();
}
