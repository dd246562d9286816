/*
 * success defaults to false, so an answer without that field reads as failed.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model;

import java.util.Map;

/**
 * The config service's answer, its sections in resultData.
 */
public class EdgeConfigResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
