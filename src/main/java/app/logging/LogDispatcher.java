/*
 * Keeps two raw maps keyed by message key, which callers fill and read through the getters; the
 * getters return the live maps, not copies. upload passes the folder to the FileCleaner given at
 * construction.
 */
package app.logging;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import logcache.FileCleaner;

/**
 * Holds the processor and the writer for each message key, which DispatchThread looks up, and
 * hands an upload folder to the cache that sends and prunes its files.
 */
public class LogDispatcher implements LogHandler {
    private final Map processors = new HashMap();
    private final Map writers = new HashMap();
    private final FileCleaner uploader;

    public LogDispatcher(FileCleaner uploader) {
        this.uploader = uploader;
    }

    public Map getProcessors() {
        return processors;
    }

    public Map getWriters() {
        return writers;
    }

    public void upload(File uploadDir) {
        uploader.clean(uploadDir);
    }
}
