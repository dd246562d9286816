/*
 * ConvertUtil fills it with the config request's os, apdid and device data, unchanged.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model;

import java.util.Map;

/**
 * A config request as the config service takes it.
 */
public class EdgeConfigRequest {
    public String os;
    public String apdid;
    public Map<String, String> deviceDataMap;
}
