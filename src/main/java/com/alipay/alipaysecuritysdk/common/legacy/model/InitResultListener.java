/*
 * One-method callback; isSuccess is a boxed Boolean, so check it for null before unboxing.
 */
package com.alipay.alipaysecuritysdk.common.legacy.model;

/**
 * Told when a token init has finished, with the token and the init's result code as msg.
 */
public interface InitResultListener {

    void onResult(Boolean isSuccess, TokenResult result, String msg);
}
