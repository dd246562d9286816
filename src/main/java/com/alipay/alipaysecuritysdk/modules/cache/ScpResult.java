/*
 * Plain mutable holder whose fields start at 0 or null.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * A reply of the native framework: status code, content and any bytes after it.
 */
public class ScpResult {
    public int code;
    public String data;
    public byte[] extra;
}
