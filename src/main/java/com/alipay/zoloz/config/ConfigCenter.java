/*
 * An eagerly created singleton. init stores the application context and the key, and later calls
 * read them; before init, every getter returns null.
 */
package com.alipay.zoloz.config;

import android.content.Context;

/**
 * The SDKs' settings for the running flow: the application context, the server's public key
 * that uploads are sealed with, and the folder that the SDKs keep files in.
 */
public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    private Context applicationContext;
    private String rsaPublicKey;

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String rsaPublicKey) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held.
        this.applicationContext = context.getApplicationContext();
        this.rsaPublicKey = rsaPublicKey;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getRSAPublicKey() {
        return rsaPublicKey;
    }

    public String getBaseTargetPath() {
        // Null before init. After init, the absolute path of the app's private files folder from
        // getFilesDir().
        return applicationContext == null ? null : applicationContext.getFilesDir().getAbsolutePath();
    }
}
