/*
 * Carries both device reports and config requests. For config requests only os, apdid, dataMap and
 * sometimes bizMap are set, and the rest stay null.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model;

import java.util.Map;

/**
 * A device report or config request as the report service takes it.
 */
public class ReportRequest {
    public String os;
    public String apdid;
    public String priApdid;
    public String token;
    public String umidToken;
    public String dynamicKey;
    public String lastTime;
    public String rpcVersion;
    public Map<String, String> dataMap;
    public Map<String, String> bizMap;
}
