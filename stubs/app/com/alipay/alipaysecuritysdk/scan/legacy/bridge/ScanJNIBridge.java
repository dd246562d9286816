package com.alipay.alipaysecuritysdk.scan.legacy.bridge;

import android.content.Context;

/**
 * Stand-in for the native APK check (a device-side library this build doesn't have): result and
 * status 0, nothing found.
 */
public class ScanJNIBridge {

    public static long doApkVerifyWork(Context context) {
        return 0L;
    }
}
