/*
 * Singleton that resolves a context, preferring its own field and falling back to
 * ModuleRegistry's, and always hands back the application context. getWorkDir builds on it to make
 * the working folder.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import java.io.File;

/**
 * The application context the security SDK was started with (or that the trusted terminal set),
 * and its working folder.
 */
public final class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();
    public volatile Context context;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        // Returning the application context means an Activity handed in here is not kept alive by
        // this static holder.
        Context context = INSTANCE.context != null ? INSTANCE.context : ModuleRegistry.getInstance().context;
        return context == null ? null : context.getApplicationContext();
    }

    /** files/apsec under the app's storage, made on first use; null before init. */
    public static String getWorkDir() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "apsec");
        // mkdirs does nothing when the folder already exists, so repeat calls return the same
        // path.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
