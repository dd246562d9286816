/*
 * Static getters over android.os.Build; the coded getters such as getAe5 and getAe10 just forward
 * to the named ones, so changing getModel or getOsVersion changes both. The values come from the
 * system image and stay fixed for the life of the process.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.os.Build;

/**
 * The device's build details, under the keys the device report uses (AE1 os, AE5 model ...).
 */
public final class BuildInfo {

    private BuildInfo() {
    }

    /** No-op: the build values need no permission. */
    public static void validateUseCase() {
    }

    public static String getAe1() {
        // A constant, not read from Build, so it is "android" on every device.
        return "android";
    }

    public static String getAe5() {
        return getModel();
    }

    public static String getAe10() {
        return getOsVersion();
    }

    public static String getAe12() {
        return Build.MANUFACTURER;
    }

    public static String getAe13() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSdk() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getTags() {
        return Build.TAGS;
    }

    public static String getVersionIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String signature() {
        // Returns Build.FINGERPRINT, the build's identifying string.
        return Build.FINGERPRINT;
    }
}
