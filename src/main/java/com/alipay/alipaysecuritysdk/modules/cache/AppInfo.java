/*
 * Reads the version name from the package manager, turning both a null name and any lookup failure
 * into an empty string.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

/**
 * The host app's own details.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /** The app's version name, "" when it can't be read. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
