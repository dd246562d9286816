/*
 * Declares paired encrypt and decrypt calls, each in three forms (raw bytes, Base64 bytes and
 * Base64 strings), and all of them take a branch ID, an input key and an enInputKey. As an
 * ITrustedModule, it also carries initialize and finitialize.
 */
package com.alipay.blueshield.legacy;

/**
 * Encryption with fixed keys kept in the trusted framework.
 */
public interface IStaticCryptoModule extends ITrustedModule {

    byte[] encrypt(int branchID, String inputKey, byte[] inputData, String enInputKey);

    byte[] encryptBase64(int branchID, String inputKey, byte[] inputData, String enInputKey);

    String encryptStringBase64(int branchID, String inputKey, String inputData, String enInputKey);

    byte[] decrypt(int branchID, String inputKey, byte[] inputData, String enInputKey);

    byte[] decryptBase64(int branchID, String inputKey, byte[] inputData, String enInputKey);

    String decryptStringBase64(int branchID, String inputKey, String inputData, String enInputKey);
}
