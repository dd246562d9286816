/*
 * Eager singleton of fixed limits: three upload retries, a one-day clean interval, a 5 MB cache
 * cap and 50 files.
 */
package logsettings;

/**
 * Limits of the cached log files that ExpiringFileCache uploads and prunes.
 */
public final class LogSettings {
    private static final LogSettings INSTANCE = new LogSettings();

    private final int uploadRetryCount = 3;
    /**
     * Milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, one day, computed as a long.
     */
    private final long cleanInterval = 24L * 60 * 60 * 1000;
    /**
     * Bytes: 5 × 1024 × 1024 = 5,242,880.
     */
    private final long maxCacheSize = 5L * 1024 * 1024;
    private final int maxFileCount = 50;

    public static LogSettings getInstance() {
        return INSTANCE;
    }

    public int getUploadRetryCount() {
        return uploadRetryCount;
    }

    public long getCleanInterval() {
        return cleanInterval;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }
}
