/*
 * Reads and writes per-app-name values in the apsec_prefs file, with string keys built as appName
 * + "_" + key and long values under their own suffixed keys. String reads default to "", the save
 * time to 0 and the token lifetime to -1, so an app name that never reported reads as empty.
 * Writes go through apply: memory at once, disk later. ClientKeyProvider shares the file through
 * its client_key entry.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.UUID;

/**
 * The security SDK's settings kept per app name in the app's preferences: what the last device
 * report returned (dynamic key, token lifetime, WebRTC url, switches), when it was saved, and the
 * gateway it was sent to.
 */
public final class PreferenceStore {
    private static final String PREFS = "apsec_prefs";

    private PreferenceStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String appName, String key) {
        // Example: appName "demo" and key "gateway" read the entry "demo_gateway".
        return prefs(context).getString(appName + "_" + key, "");
    }

    private static void put(Context context, String appName, String key, String value) {
        // null is stored as "", so a read can't tell a saved null from a value never saved.
        prefs(context).edit().putString(appName + "_" + key, value == null ? "" : value).apply();
    }

    /** This install's device id, made once. */
    public static synchronized String getDeviceId(Context context) {
        // Not prefixed by app name, so every app name in the process shares one device id;
        // synchronized so two first callers don't both make one.
        String id = prefs(context).getString("device_id", "");
        if (id.isEmpty()) {
            // Keeps all 32 hex digits, unlike the 10 kept for the client key.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getGateway(Context context, String appName) {
        return get(context, appName, "gateway");
    }

    public static void saveGateway(Context context, String appName, String gateway) {
        put(context, appName, "gateway", gateway);
    }

    public static String getDynamicKey(Context context, String appName) {
        return get(context, appName, "dynamic_key");
    }

    public static void saveDynamicKey(Context context, String appName, String key) {
        put(context, appName, "dynamic_key", key);
    }

    public static String getWebRtcUrl(Context context, String appName) {
        return get(context, appName, "webrtc_url");
    }

    public static void saveWebRtcUrl(Context context, String appName, String url) {
        put(context, appName, "webrtc_url", url);
    }

    public static void saveBugTrackSwitch(Context context, String appName, String value) {
        put(context, appName, "bug_track", value);
    }

    public static void saveApseDegrade(Context context, String appName, String value) {
        put(context, appName, "apse_degrade", value);
    }

    public static void saveHardwareInfo(Context context, String appName, String value) {
        put(context, appName, "hardware", value);
    }

    public static void saveResultData(Context context, String appName, Map<String, String> resultData) {
        // The map is saved as fastjson text; this class has no reader for it.
        put(context, appName, "result_data", JSON.toJSONString(resultData));
    }

    /** The report config that the server returned last for any app name ("" when none). */
    public static String getReportConfig(Context context) {
        // An unprefixed key shared by all app names, which reads "" until something stores it.
        return prefs(context).getString("report_config", "");
    }

    /** How long, in ms, the server keeps the token valid; -1 when it never said. */
    public static void saveTimeInterval(Context context, String appName, long interval) {
        // Stored under appName_time_interval and read back by getCacheDuration.
        prefs(context).edit().putLong(appName + "_time_interval", interval).apply();
    }

    public static long getCacheDuration(Context context, String appName) {
        // Example: a saved 86400000 (one day in ms) reads back as 86400000, and no save gives -1.
        return prefs(context).getLong(appName + "_time_interval", -1L);
    }

    public static void saveUpdateTime(Context context, String appName, long time) {
        prefs(context).edit().putLong(appName + "_update_time", time).apply();
    }

    public static long getSaveTime(Context context, String appName) {
        // Milliseconds as saveUpdateTime stored them; 0 when never saved.
        return prefs(context).getLong(appName + "_update_time", 0L);
    }
}
