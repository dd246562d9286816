/*
 * Reads and writes single string values in a private preferences file that is opened again on
 * every call. Writes go through apply, so putString returns before the value reaches disk.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

/**
 * Reads and writes one value of a named preferences file.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    public static String getString(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
