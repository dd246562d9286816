/*
 * A mutable bean for a device report. Each private field has a plain getter and setter with no
 * checks, so every field, including both maps, stays null until it is set.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service.model;

import java.util.Map;

/**
 * A device report: the device data with the identity the device holds so far.
 */
public class DeviceRpcRequest {
    private String os;
    private String apdid;
    private String priApdid;
    private String token;
    private String umidToken;
    private String dynamicKey;
    /**
     * lastTime is kept as text rather than a number, so its format is whatever the caller sets.
     */
    private String lastTime;
    private String rpcVersion;
    private Map<String, String> dataMap;
    private Map<String, String> bizMap;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getApdid() {
        return apdid;
    }

    public void setApdid(String apdid) {
        this.apdid = apdid;
    }

    public String getPriApdid() {
        return priApdid;
    }

    public void setPriApdid(String priApdid) {
        this.priApdid = priApdid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUmidToken() {
        return umidToken;
    }

    public void setUmidToken(String umidToken) {
        this.umidToken = umidToken;
    }

    public String getDynamicKey() {
        return dynamicKey;
    }

    public void setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getRpcVersion() {
        return rpcVersion;
    }

    public void setRpcVersion(String rpcVersion) {
        this.rpcVersion = rpcVersion;
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    /**
     * Stores the caller's map itself and not a copy, so later changes to that map show in this
     * request.
     */
    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public Map<String, String> getBizMap() {
        return bizMap;
    }

    /**
     * The same applies here: the bizMap reference is kept as given.
     */
    public void setBizMap(Map<String, String> bizMap) {
        this.bizMap = bizMap;
    }
}
