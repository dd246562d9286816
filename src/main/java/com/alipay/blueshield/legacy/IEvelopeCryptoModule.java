/*
 * Each direction comes with and without a tag string. Outcomes are returned in an
 * EvelopeCryptoResult instead of being thrown.
 */
package com.alipay.blueshield.legacy;

/**
 * Envelope encryption through the trusted framework.
 */
public interface IEvelopeCryptoModule extends ITrustedModule {

    EvelopeCryptoResult encrypt(EvelopeCryptoParams cryptoParams, byte[] data);

    EvelopeCryptoResult encrypt(EvelopeCryptoParams cryptoParams, String tag, byte[] data);

    EvelopeCryptoResult decrypt(EvelopeCryptoParams cryptoParams, byte[] data);

    EvelopeCryptoResult decrypt(EvelopeCryptoParams cryptoParams, String tag, byte[] data);
}
