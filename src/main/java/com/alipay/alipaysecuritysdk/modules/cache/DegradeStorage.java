/*
 * Keeps two strings per app name in one private preferences file, under keys made by suffixing the
 * name with _token or _degrade. Reads default to "", so a name that was never saved looks like an
 * empty token.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last server token and the locally made degrade token per app name, kept across restarts
 * for when the memory cache is empty or the server can't be reached.
 */
public final class DegradeStorage {
    private static final String PREFS = "apsec_degrade_storage";

    private DegradeStorage() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String readToken(Context context, String appName) {
        // Example: appName "demo" reads the key "demo_token".
        return prefs(context).getString(appName + "_token", "");
    }

    public static void saveToken(Context context, String appName, String token) {
        // Passing a null token to putString removes the key, so the next read gives "".
        prefs(context).edit().putString(appName + "_token", token).apply();
    }

    public static String getDegradeToken(Context context, String appName) {
        return prefs(context).getString(appName + "_degrade", "");
    }

    public static void saveDegradeToken(Context context, String appName, String token) {
        // Kept apart from the server token by its _degrade suffix, so saving one never overwrites
        // the other.
        prefs(context).edit().putString(appName + "_degrade", token).apply();
    }

    public static void flush(Context context) {
        prefs(context).edit().commit();
    }

    public static void clear(Context context) {
        // Removes both kinds of token for every app name at once, and blocks until the file is
        // written.
        prefs(context).edit().clear().commit();
    }
}
