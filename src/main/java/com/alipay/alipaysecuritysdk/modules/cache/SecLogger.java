/*
 * Maps the SDK's many logging entry points onto android.util.Log levels. The plain log overloads
 * write at info level. Every named alias delegates to debug, info, warn or error, so each level
 * calls Log in one place.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.util.Log;

/**
 * The security SDK's log: every level writes to the Android log under the given tag.
 */
public final class SecLogger {

    private SecLogger() {
    }

    /**
     * Despite its neutral name, this always logs at info level.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    public static void log(String tag, Throwable t) {
        // Throwable-only variants pass an empty message so that Log still prints the stack trace.
        Log.i(tag, "", t);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, Throwable t) {
        // Unlike error(tag, t), this uses Log.w's throwable-only overload, so no empty message is
        // attached.
        Log.w(tag, t);
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /**
     * The aliases from here on delegate to error, info or warn, so a change to those methods
     * changes every alias.
     */
    public static void e(String tag, Throwable t) {
        error(tag, t);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void logException(String tag, Throwable t) {
        error(tag, t);
    }

    public static void logThrowable(String tag, Throwable t) {
        error(tag, t);
    }

    public static void logThrowable(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        info(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        warn(tag, msg);
    }
}
