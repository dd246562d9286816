package com.alipay.alipaysecuritysdk.devicecolor.legacy.bridge;

/**
 * Stand-in for the native device colour label (a device-side library this build doesn't have;
 * the first commit's copy declares the native method): no label ("").
 */
public class DeviceColorNativeBridge {

    public static String getColorLabel(int type, String reserved, String scene) {
        return "";
    }
}
