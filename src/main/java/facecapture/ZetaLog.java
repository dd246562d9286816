/*
 * Wraps android.util.Log with a Zeta_ tag prefix and an enabled check. debug and info prepend the
 * caller's class, method and line, while error, errorTagged and logException write plain text or a
 * stack trace at error level.
 */
package facecapture;

import android.util.Log;

import config.ZetaConfig;

public abstract class ZetaLog {

    // Prefixes the message with the location of the logging method's caller.
    private static String buildCallerMessage(String message) {
        // Index 4 skips the stack-walking frames, this helper and the public logging method, so it
        // points at the real caller only when debug or info call this helper directly.
        StackTraceElement location = Thread.currentThread().getStackTrace()[4];
        return formatLocation(location) + message;
    }

    private static String buildTag(String tag) {
        return "Zeta_" + tag;
    }

    public static void debug(String tag, String message) {
        if (!isEnabled()) {
            return;
        }
        Log.d(buildTag(tag), buildCallerMessage(message));
    }

    public static void error(String message) {
        if(!isEnabled() ) {
        }else {
            Log.e("Zeta", message);
        }
    }

    public static void errorTagged(String tag, String message) {
        if (!isEnabled()) {
            return;
        }
        Log.e(buildTag(tag), message);
    }

    public static void logException(Throwable exception) {
        if (!isEnabled()) {
            return;
        }
        String stackTraceString = Log.getStackTraceString(exception);
        Log.e("Zeta", stackTraceString);
    }

    public static String formatLocation(StackTraceElement location) {
        String className = location.getClassName();
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(className.substring(className.lastIndexOf(".") + 1));
        builder.append("#");
        builder.append(location.getMethodName());
        builder.append(":");
        builder.append(location.getLineNumber());
        builder.append("]: ");
        return builder.toString();
    }

    public static void info(String tag, String message) {
        if(!isEnabled()) {
        }else {
            Log.i(buildTag(tag), buildCallerMessage(message));
        }
    }

    /**
     * Returns true, so every logging method writes.
     */
    private static boolean isEnabled() {
        ZetaConfig.getInstance().isLogEnabled();
        return true;
    }
}
