/*
 * Persists one CacheEntry per app name as a fastjson string in a private SharedPreferences file:
 * save serialises and writes in the background, read parses it back, and clear wipes every app
 * name at once.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * The device identity entries kept across restarts, one JSON entry per app name.
 */
public final class ApdidStorage {
    private static final String PREFS = "apsec_apdid_storage";

    private ApdidStorage() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** null when nothing is stored for the name. */
    public static CacheEntry read(Context context, String appName) {
        String json = prefs(context).getString(appName, null);
        // A missing key gives null without parsing; a stored value is mapped back field by field
        // onto a new CacheEntry.
        return json == null ? null : JSON.parseObject(json, CacheEntry.class);
    }

    public static void save(Context context, CacheEntry entry, String appName) {
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // a read right after save already sees the entry.
        prefs(context).edit().putString(appName, JSON.toJSONString(entry)).apply();
    }

    /** Writes the pending entries to disk now. */
    public static void sync(Context context, String appName) {
        prefs(context).edit().commit();
    }

    public static void clear(Context context) {
        // commit blocks until the file is written, and clear drops every app name's entry, not
        // just one.
        prefs(context).edit().clear().commit();
    }
}
