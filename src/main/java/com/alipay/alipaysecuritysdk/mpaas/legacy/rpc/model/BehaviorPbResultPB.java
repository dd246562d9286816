/*
 * success is a boxed Boolean and may be null.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model;

/**
 * The behaviour service's answer.
 */
public class BehaviorPbResultPB {
    public Boolean success;
    public String resultCode;
}
