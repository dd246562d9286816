/*
 * Keeps a random UUID in apsec_prefs under umid_token. The first initUmid creates it and later
 * calls reuse it. getUmidToken returns "" until initUmid has run.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The second device token that a configuration with needUmid sends, made once per install.
 */
public final class UmidManager {

    private UmidManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("apsec_prefs", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads cannot both see it empty and store different tokens. apply
     * updates the in-memory value at once, so the second caller sees the first token.
     */
    public static synchronized void initUmid(Context context) {
        if (getUmidToken(context).isEmpty()) {
            prefs(context).edit().putString("umid_token", UUID.randomUUID().toString()).apply();
        }
    }

    public static String getUmidToken(Context context) {
        return prefs(context).getString("umid_token", "");
    }
}
