/*
 * Plain mutable holder of four identity strings; any field left unset stays null, so callers check
 * each one.
 */
package com.alipay.alipaysecuritysdk.common.legacy.model;

/**
 * The device identity as the SDK holds it: the token the server gave, the device id, this
 * install's client key and, where configured, the umid token.
 */
public class TokenResult {
    public String apdidToken;
    public String apdid;
    public String clientKey;
    public String umidToken;
}
