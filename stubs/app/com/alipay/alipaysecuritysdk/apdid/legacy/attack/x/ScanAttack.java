package com.alipay.alipaysecuritysdk.apdid.legacy.attack.x;

/**
 * Mode and check flags of the native attack scan (part of the device-side library this build
 * doesn't have; the scan itself is in ApdidJNIBridge).
 */
public class ScanAttack {
    public static final int MODE_DETAIL = 1;
    public static final int CHECK_ALL = 0xFF;
}
