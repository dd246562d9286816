/*
 * Plain mutable holder of algorithm ids and key bytes; the byte arrays are stored by reference.
 */
package com.alipay.blueshield.legacy;

/**
 * The keys and algorithms of one envelope encryption: the master key wraps the session key.
 */
public class EvelopeCryptoParams {
    public int masterAlgo;
    public int sessionAlgo;
    public byte[] masterKey;
    public byte[] sessionKey;
    public byte[] seesionIV;
    public byte[] sessionFactor;
}
