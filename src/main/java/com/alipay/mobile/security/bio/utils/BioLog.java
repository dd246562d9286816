/*
 * Wraps android.util.Log with overloads for each level: a message, a throwable, or both, under
 * "BioLog" unless a tag is given.
 */
package com.alipay.mobile.security.bio.utils;

import android.util.Log;

/**
 * The bio SDKs' log: each level writes to the Android log, under the given tag or "BioLog".
 */
public final class BioLog {
    private static final String TAG = "BioLog";

    private BioLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    /**
     * Log.w has a throwable-only form, so the throwable is passed straight through.
     */
    public static void w(Throwable t) {
        Log.w(TAG, t);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, Throwable t) {
        Log.w(tag, t);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable t) {
        // Log.e has no throwable-only form, so an empty message is passed with the throwable. The
        // stack trace is still logged.
        Log.e(TAG, "", t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
