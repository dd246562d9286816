/*
 * Public fields only: a success flag, a result code and the section map, which stays null unless
 * assigned.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service.model;

import java.util.Map;

/**
 * The device config the server returns: its sections ("config", "dynamic", "vmCollectConfig" ...)
 * in resultData.
 */
public class DeviceConfigResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
