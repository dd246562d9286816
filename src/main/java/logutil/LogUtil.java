/*
 * Static helpers that write to logcat under the tag "BehaviorLog": messages joined by spaces,
 * arrays of values, and throwables at error level.
 */
package logutil;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug output of the behaviour log and its uploader, to logcat.
 */
public final class LogUtil {
    private static final String TAG = "BehaviorLog";

    private LogUtil() {
    }

    public static void log(String... messages) {
        // log("a", "b") writes "a b"; a call with no arguments writes an empty line.
        Log.d(TAG, String.join(" ", messages));
    }

    public static void logValues(Object... values) {
        Log.d(TAG, Arrays.toString(values));
    }

    public static void logException(Throwable e) {
        error(e);
    }

    public static void error(Throwable e) {
        // A null message is printed as the text "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
