/*
 * isDetected is static and doesn't read the stored context; it only asks Debug whether a debugger
 * is attached right now.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;
import android.os.Debug;

/**
 * Whether the app runs under a debugger, which makes a new device report necessary.
 */
public final class EnvironmentChecker {
    public final Context context;

    public EnvironmentChecker(Context context) {
        this.context = context;
    }

    public static boolean isDetected() {
        return Debug.isDebuggerConnected();
    }
}
