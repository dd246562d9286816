/*
 * Exposes fixed batching values through one process-wide instance; the fields are final constants,
 * so every caller sees synchronous writes, batches of 10 and an upload threshold of 100.
 */
package app.logging;

/**
 * How the behaviour logger batches its entries: how many it buffers before a write, whether a
 * write waits, and how many a file holds before it goes to upload.
 */
public final class LogConfig {
    private static final LogConfig INSTANCE = new LogConfig();

    private final boolean syncWrite = true;
    private final int batchSize = 10;
    private final int uploadThreshold = 100;

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSyncWrite() {
        return syncWrite;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public int getUploadThreshold() {
        return uploadThreshold;
    }
}
