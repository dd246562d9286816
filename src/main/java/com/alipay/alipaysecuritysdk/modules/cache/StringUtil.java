/*
 * Small string helpers that never throw on null: checks treat null as empty, and converters return
 * "" or a caller default instead of failing.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.util.Base64;

/**
 * String helpers of the security SDK; null counts as empty everywhere.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Blank also covers whitespace-only text: "  " is blank but not empty.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /**
     * Two nulls are equal, but null and "" are not.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String safe(String s) {
        return nullToEmpty(s);
    }

    public static String toSafeString(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** A blank scene reads as "default". */
    public static String normalize(String s) {
        // Example: null and "  " both become "default", while " pay " becomes "pay".
        return isBlank(s) ? "default" : s.trim();
    }

    public static int toInt(String s, int defaultValue) {
        try {
            // Null, non-numeric or out-of-range input all land in the catch and return
            // defaultValue. Surrounding spaces are trimmed, so " 12 " parses to 12.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** Base64 (no wrap) of the bytes; "" for null. */
    public static String encode(byte[] bytes) {
        // NO_WRAP keeps the output on one line, without line breaks.
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
