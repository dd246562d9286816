/*
 * Takes and returns raw bytes; callers pass no key material.
 */
package com.alipay.blueshield.legacy;

/**
 * Encryption with keys the trusted framework changes over time.
 */
public interface IDynamicCryptoModule extends ITrustedModule {

    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
