/*
 * Two static forwards: varargs values go to LogUtil.logValues and a throwable goes to
 * LogUtil.error. The private constructor blocks instances.
 */
package app.debug;

import logutil.LogUtil;

/**
 * Debug output of the behaviour logger; it writes through LogUtil.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(Object... values) {
        LogUtil.logValues(values);
    }

    public static void logError(Throwable e) {
        LogUtil.error(e);
    }
}
