/*
 * Both builders start from the registered apdid API's simple device info and copy it into a
 * TreeMap, so keys iterate in sorted order. Both then add a hardware summary. buildStaticData also
 * adds the collect config and serialises the map to JSON. build adds the stored device id, then
 * merges the caller's parameters and returns the map itself.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the device data a device report sends: the device's static values with the caller's
 * parameters.
 */
public final class RequestParamBuilder {

    private RequestParamBuilder() {
    }

    /** No-op: the values are read fresh by each build. */
    public static void prepare(String appName) {
    }

    /** The values that stay the same while the device and app don't change, as sorted JSON. */
    public static String buildStaticData(Context context, String appName, Map<String, String> params) {
        // Copying into a TreeMap keeps the serialised keys in sorted order, whatever order the
        // device info map had.
        Map<String, String> data = new TreeMap<>(ModuleRegistry.getInstance().apdidApi.getSimpleDeviceInfo(context));
        data.put("hardware", HardwareInfo.getSummary());
        data.put("collect", CollectConfigManager.get(context));
        return JSON.toJSONString(data);
    }

    public static Map<String, String> build(Context context, String appName, Map<String, String> params) {
        Map<String, String> data = new TreeMap<>(ModuleRegistry.getInstance().apdidApi.getSimpleDeviceInfo(context));
        data.put("deviceId", PreferenceStore.getDeviceId(context));
        data.put("hardware", HardwareInfo.getSummary());
        // Caller parameters are applied last, so a caller key such as deviceId or hardware
        // replaces the built value. Entries with null values are skipped instead of stored.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return data;
    }
}
