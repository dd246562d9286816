/*
 * Immutable holder of one logger's file-name prefix, fixed at construction and never changed.
 */
package app.logging;

/**
 * The settings of one behaviour logger: the prefix of its log file's name.
 */
public class LogSettings {
    private final String filePrefix;

    public LogSettings(String filePrefix) {
        this.filePrefix = filePrefix;
    }

    public String getFilePrefix() {
        return filePrefix;
    }
}
