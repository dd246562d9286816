/*
 * A mutable bean for a device report answer, filled through setters; getResultDataToJson
 * serializes resultData with fastjson on every call.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service.model;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer to a device report. status 1 is success, 2 a network failure, 3 an unknown app name
 * or key; timeInterval is how long, in ms, the token stays valid.
 */
public class DeviceRpcResponse {
    /**
     * A response that is never filled reads success false and status 0, and 0 is none of the
     * listed status values.
     */
    private boolean success;
    private int status;
    private String apdid;
    private String token;
    private String lastTime;
    private String dynamicKey;
    /**
     * timeInterval starts at -1, so a response never given a value reads -1 rather than 0.
     */
    private long timeInterval = -1;
    private String webRtcUrl;
    private String bugTrackSwitch;
    private String apseDegrade;
    /**
     * resultData starts as an empty HashMap, so getResultData returns a map until setResultData
     * replaces it, possibly with null.
     */
    private Map<String, String> resultData = new HashMap<>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApdid() {
        return apdid;
    }

    public void setApdid(String apdid) {
        this.apdid = apdid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getDynamicKey() {
        return dynamicKey;
    }

    public void setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getWebRtcUrl() {
        return webRtcUrl;
    }

    public void setWebRtcUrl(String webRtcUrl) {
        this.webRtcUrl = webRtcUrl;
    }

    public String getBugTrackSwitch() {
        return bugTrackSwitch;
    }

    public void setBugTrackSwitch(String bugTrackSwitch) {
        this.bugTrackSwitch = bugTrackSwitch;
    }

    public String getApseDegrade() {
        return apseDegrade;
    }

    public void setApseDegrade(String apseDegrade) {
        this.apseDegrade = apseDegrade;
    }

    public Map<String, String> getResultData() {
        return resultData;
    }

    /**
     * Replaces the map outright; nothing is merged with earlier entries, and a null argument
     * leaves resultData null.
     */
    public void setResultData(Map<String, String> resultData) {
        this.resultData = resultData;
    }

    /**
     * Serialized afresh on every call, so the text reflects the map's current entries; an
     * untouched response gives {}.
     */
    public String getResultDataToJson() {
        return JSON.toJSONString(resultData);
    }
}
