/*
 * Result of the NDK camera check; isSupport starts false and trackData starts empty.
 */
package com.alipay.zoloz.hardware.camera2;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the NDK camera may be used, and what the check found (for the record).
 */
public class NDKSupportData {
    public boolean isSupport;
    public Map<String, String> trackData = new HashMap<>();
}
