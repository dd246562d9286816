/*
 * Lazily creates a ten-character key and stores it in the apsec_prefs file, then returns the
 * stored key on every later call. Synchronized so two first calls can't each make a different key.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random key made once per install that identifies this client to the device report.
 */
public final class ClientKeyProvider {

    private ClientKeyProvider() {
    }

    public static synchronized String getClientKey(Context context) {
        // Shares the apsec_prefs file with PreferenceStore, under its own client_key entry.
        SharedPreferences prefs = context.getSharedPreferences("apsec_prefs", Context.MODE_PRIVATE);
        String key = prefs.getString("client_key", "");
        if (key.isEmpty()) {
            // A UUID with its hyphens removed has 32 hex digits, and only the first 10 are kept.
            key = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            prefs.edit().putString("client_key", key).apply();
        }
        return key;
    }
}
