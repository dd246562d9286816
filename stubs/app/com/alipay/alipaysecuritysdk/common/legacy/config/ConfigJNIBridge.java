package com.alipay.alipaysecuritysdk.common.legacy.config;

import android.content.Context;

/**
 * Stand-in for the native side of the security SDK's config (a device-side library this build
 * doesn't have): it takes the config and reports success (0).
 */
public class ConfigJNIBridge {

    public static void initConfigData(Context context) {
    }

    public static int refreshConfigData(String config) {
        return 0;
    }
}
