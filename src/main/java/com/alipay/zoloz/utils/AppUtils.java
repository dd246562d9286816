/*
 * Tests the FLAG_DEBUGGABLE bit of the app's ApplicationInfo, which is set for builds marked
 * debuggable in the manifest.
 */
package com.alipay.zoloz.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class AppUtils {
    private AppUtils() {
    }

    /** Whether the app is a debuggable build. */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
