/*
 * Tests a string for null or zero length.
 */
package com.alipay.mobile.security.bio.utils;

/**
 * String checks of the SDK.
 */
public class StringUtil {
    public static boolean isNullorEmpty(String value) {
        // A string of only spaces counts as not empty.
        return value == null || value.isEmpty();
    }
}
