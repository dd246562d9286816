/*
 * errorCode starts at -1, so a result that is never filled in reads as failed.
 */
package com.alipay.blueshield.legacy;

/**
 * The result of an envelope encryption: the data, the session key and IV used, and 0 as
 * errorCode on success.
 */
public class EvelopeCryptoResult {
    public int errorCode = -1;
    public byte[] cryptoData;
    public byte[] sessionKey;
    public byte[] seesionIV;
}
