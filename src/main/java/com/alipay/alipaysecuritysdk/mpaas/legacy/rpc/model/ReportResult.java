/*
 * Filled from the server's JSON. ConvertUtil copies every field except resultCode into a
 * DeviceRpcResponse.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model;

import java.util.Map;

/**
 * The report service's answer: the device's identity and token, how long the token stays valid
 * (timeInterval, ms), and the result data sections.
 */
public class ReportResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String token;
    public String lastTime;
    public String dynamicKey;
    /**
     * Stays -1 when the answer has no timeInterval field.
     */
    public long timeInterval = -1;
    public String webRtcUrl;
    public String bugTrackSwitch;
    public String apseDegrade;
    public Map<String, String> resultData;
}
