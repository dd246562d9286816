/*
 * Two-level map from namespace to key to value; every access is synchronized on the class, so puts
 * and gets from different threads see one consistent map.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Local defaults of the security SDK's switches, by namespace and key; an absent key reads "".
 */
public final class ConfigStore {
    private static final Map<String, Map<String, String>> values = new HashMap<>();

    private ConfigStore() {
    }

    public static synchronized void put(String namespace, String key, String value) {
        Map<String, String> map = values.get(namespace);
        // A namespace's inner map is made on its first put, and a later put of the same key
        // replaces the value.
        if (map == null) {
            map = new HashMap<>();
            values.put(namespace, map);
        }
        map.put(key, value);
    }

    public static synchronized String get(String namespace, String key) {
        Map<String, String> map = values.get(namespace);
        String value = map == null ? null : map.get(key);
        // A missing namespace, a missing key and a stored null all read as "".
        return value == null ? "" : value;
    }
}
