/*
 * Holds one process-wide StartConfig that load fills from the scp_framework_options_switch JSON.
 * enabled comes from a non-zero main value, and every object-valued entry becomes a map of event
 * names to integer delays. Each load replaces both fields, so readers see only the latest load.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The native framework's start options, read from the scp_framework_options_switch config:
 * "main" turns the start events on; each other entry (such as "start") maps events to their retry
 * delays.
 */
public final class ScpConfigHolder {
    private static final ScpConfigHolder INSTANCE = new ScpConfigHolder();
    public final StartConfig startConfig = new StartConfig();

    private ScpConfigHolder() {
    }

    public static ScpConfigHolder getInstance() {
        return INSTANCE;
    }

    public static class StartConfig {
        public String category = "scp_framework";
        public boolean enabled;
        public Map<String, Map<String, Integer>> protocols;

        public void load() {
            JSONObject options = GlobalConfig.getGlobalSwitchJson("scp_framework_options_switch", "{}");
            // A null options object leaves enabled false. getIntValue gives 0 for an absent main,
            // so "{}" also means disabled.
            enabled = options != null && options.getIntValue("main") != 0;
            // Cleared first so that a null read leaves protocols null instead of keeping the
            // previous load's map.
            protocols = null;
            if (options == null) {
                return;
            }
            protocols = new HashMap<>();
            for (String group : options.keySet()) {
                Object events = options.get(group);
                // Only object values become groups, so the numeric main entry is skipped. Example:
                // {"main":1,"start":{"a":3000}} gives enabled true and protocols {start={a=3000}}.
                if (events instanceof JSONObject) {
                    Map<String, Integer> delays = new HashMap<>();
                    for (String event : ((JSONObject) events).keySet()) {
                        // getInteger returns null for a null value, so a delay map can hold null
                        // entries.
                        delays.put(event, ((JSONObject) events).getInteger(event));
                    }
                    protocols.put(group, delays);
                }
            }
        }
    }
}
