/*
 * Keeps one boolean in private preferences that marks the NDK camera as failed; once put, it stays
 * set.
 */
package com.alipay.zoloz.hardware.camera2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers on the device that the NDK camera failed here (put), so that later face screens use
 * Camera1 (get answers false).
 */
public class DegradeUtil {
    private static final String PREFS = "zface_ndk_camera";
    private static final String KEY_DEGRADED = "degraded";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean get(Context context) {
        // Answers true, meaning the NDK camera is allowed, while the flag is unset, including on
        // first use; unlike put, it has no null check on context.
        return !prefs(context).getBoolean(KEY_DEGRADED, false);
    }

    public static void put(Context context) {
        if (context != null) {
            // apply writes to disk asynchronously, but the in-memory preferences see the flag at
            // once.
            prefs(context).edit().putBoolean(KEY_DEGRADED, true).apply();
        }
    }
}
