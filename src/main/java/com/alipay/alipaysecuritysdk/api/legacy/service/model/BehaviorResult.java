/*
 * Public fields: a success flag and the server's result code.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service.model;

/**
 * The answer to a behaviour upload.
 */
public class BehaviorResult {
    public boolean success;
    public String resultCode;
}
