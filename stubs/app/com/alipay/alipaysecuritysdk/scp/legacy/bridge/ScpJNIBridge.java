package com.alipay.alipaysecuritysdk.scp.legacy.bridge;

import android.content.Context;

/**
 * Stand-in for the native SCP framework (a device-side library this build doesn't have): it
 * starts (0) and answers no event (null, which callers treat as "no result").
 */
public class ScpJNIBridge {

    public static int scpInitialize(Context context, String workerId, String config, String extra) {
        return 0;
    }

    public static byte[] scpSendEvent(String method, String event, byte[] extra, int retryDelay) {
        return null;
    }
}
