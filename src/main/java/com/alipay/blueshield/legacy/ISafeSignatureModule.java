/*
 * Signs and verifies with a key or root CA named either by a String or by bytes. signString works
 * on strings and the other methods on byte arrays. verify reports its outcome as a boolean instead
 * of throwing.
 */
package com.alipay.blueshield.legacy;

/**
 * Signing and verifying with keys kept in the trusted framework.
 */
public interface ISafeSignatureModule extends ITrustedModule {

    byte[] sign(int signAlgo, String keyName, byte[] baInBuffer);

    String signString(int signAlgo, String keyName, String strInBuffer);

    boolean verify(int signAlgo, String strRootCaId, byte[] bSignMsg, byte[] baSignature);

    byte[] sign(int signAlgo, byte[] keyName, byte[] baInBuffer);

    boolean verify(int signAlgo, byte[] baRootCaId, byte[] bSignMsg, byte[] baSignature);

    String signString(int signAlgo, byte[] keyName, String strInBuffer);
}
