/*
 * Stores the collect config string in its own preferences file. handle pulls it out of a report's
 * JSON result and update writes it, while get reads it back with "" as the default.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Keeps the collect config (which device values to gather) that the server returns with a device
 * report or a config refresh.
 */
public final class CollectConfigManager {
    private static final String PREFS = "apsec_collect_config";

    public static void update(Context context, String collectConfig) {
        // A blank or missing config is ignored, so a response without one keeps the config stored
        // before.
        if (context == null || StringUtil.isBlank(collectConfig)) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("config", collectConfig).apply();
    }

    public static String get(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("config", "");
    }

    /** No-op: the collect config is read when the report is built. */
    public void prepare() {
    }

    /** Takes the collect config out of a device report's result data. */
    public void handle(String appName, String resultDataJson) {
        // Uses the registry's context, so before init update gets null and returns without saving.
        JSONObject data = StringUtil.isBlank(resultDataJson) ? null : JSON.parseObject(resultDataJson);
        if (data != null) {
            update(ModuleRegistry.getInstance().context, data.getString("vmCollectConfig"));
        }
    }
}
