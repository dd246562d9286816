/*
 * Plain holder pairing a secure store read's status code with its value.
 */
package com.alipay.alipaysecuritysdk.common.legacy.model;

/**
 * A value read from the secure store.
 */
public class SecStoreResult {
    public int code;
    public String value;
}
