/*
 * Holds one process-wide instance, created by the first init call, that reports two flags fixed at
 * true.
 */
package logcore;

import android.content.Context;

/**
 * Whether the behaviour log is on, and whether its files are cleared when it is off. Logging is
 * on; LogManager reads this after init.
 */
public final class CacheLimits {
    private static CacheLimits instance;

    private final boolean logEnabled = true;
    private final boolean clearLogs = true;

    private CacheLimits() {
    }

    /**
     * Synchronized, so two threads calling init at once still create only one instance; later
     * calls change nothing.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CacheLimits();
        }
    }

    /**
     * Not synchronized, and it returns null until init has run, so init must come first.
     */
    public static CacheLimits getInstance() {
        return instance;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean shouldClearLogs() {
        return clearLogs;
    }
}
