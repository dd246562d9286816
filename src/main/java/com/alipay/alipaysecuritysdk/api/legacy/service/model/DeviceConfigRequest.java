/*
 * Public fields: the OS, the apdid and a string map of device data.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service.model;

import java.util.Map;

/**
 * A request for the device config.
 */
public class DeviceConfigRequest {
    public String os;
    public String apdid;
    public Map<String, String> deviceDataMap;
}
