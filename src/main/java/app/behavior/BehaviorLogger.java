/*
 * Buffers behavior messages in memory and writes them to a per-prefix file in batches. When the
 * file holds enough entries, it is moved under a timestamped name into an upload directory, and
 * the dispatcher is asked to upload that directory. append drives batching and rotation, and flush
 * forces both. The buffer, the counters and the cached file are shared state, guarded by making
 * both methods synchronized.
 */
package app.behavior;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.io.File;
import java.io.IOException;

import app.debug.DebugLog;
import fileutil.FileUtils;
import app.logging.LogConfig;
import app.logging.LogConstants;
import app.logging.LogDispatcher;
import app.logging.LogHandler;
import app.logging.LogSettings;
import app.source.LogSource;
import app.tracking.LogManager;

public class BehaviorLogger extends BufferedFileLogger {

    private File logFile = null;
    private LogSettings config;
    private boolean firstWrite = true;
    private StringBuffer buffer = new StringBuffer();
    private int pendingCount;
    /**
     * pendingCount is the number of messages in buffer since its last write. entryCount estimates
     * the entries already in the file: it is seeded from disk on the first append and restarted at
     * 0 on each rotation.
     */
    private int entryCount;

    public BehaviorLogger(Context context, LogSettings config, LogSource fsmInputter) {
        super(context, fsmInputter);
        this.config = config;
    }

    public static String timestampName(String prefix) {

        return System.currentTimeMillis() + "_" + prefix;
    }

    private File ensureUploadDir() {

        File filesDir = context.getFilesDir();

        File uploadDir = new File(filesDir, LogConstants.UPLOAD_DIR);
        if (!uploadDir.exists())
            uploadDir.mkdirs();

        return uploadDir;
    }

    @Override
    public synchronized void flush() {
        try {
            // Writes any leftover text even below the batch size, then rotates the file whatever
            // its entry count.
            if (this.pendingCount != 0 || buffer.length() > 0) {
                this.saveEntry(buffer.toString(), LogConfig.getInstance().isSyncWrite());
            }

            if (resolveFile().exists()) {
                FileUtils.moveFile(this.resolveFile(), newUploadFile());
            }

            buffer.setLength(0);
            pendingCount = 0;
            entryCount = 0;
        } catch (Exception e) {
            DebugLog.logError(e);
        }

        triggerUpload();
    }

    @Override
    protected File resolveFile() {
        if (logFile == null) {
            File dir = new File(context.getFilesDir(), "zmdap");
            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Throwable e) {
                DebugLog.logError(e);
            }

            // The name joins the configured prefix and the type, so prefix p gives
            // zmdap/p_behavior. The path is built once and cached.
            logFile = new File(dir, this.config.getFilePrefix() + "_" + getType());
            DebugLog.log(logFile.getAbsolutePath());
        }
        return logFile;
    }

    @Override
    public String getType() {
        return "behavior";
    }

    @Override
    protected synchronized void append(String msg) {

        if (this.firstWrite) {
            this.firstWrite = false;

            try {
                if (this.resolveFile().exists()) {
                    String allContent = FileUtils.readString(this.resolveFile());
                    if (!TextUtils.isEmpty(allContent)) {
                        // Counts entries by splitting on the literal $$ separator, so a$$b$$c
                        // gives 3. An empty file keeps the count at 0.
                        entryCount = allContent.split("\\$\\$").length;
                    }
                } else {
                    entryCount = 0;
                }
            } catch (IOException ex) {
                DebugLog.logError(ex);
            }
        }

        buffer.append(msg);
        pendingCount++;

        // With a batch size of 5, the fifth message writes all five in one call and adds 5 to
        // entryCount.
        if (this.pendingCount >= LogConfig.getInstance().getBatchSize()) {
            this.saveEntry(buffer.toString(), LogConfig.getInstance().isSyncWrite());
            entryCount = entryCount + pendingCount;

            buffer.setLength(0);
            pendingCount = 0;
        }

        // Once the estimate reaches the upload threshold, the file is moved aside so the next
        // write starts a new file.
        if (entryCount >= LogConfig.getInstance().getUploadThreshold()) {

            try {
                FileUtils.moveFile(resolveFile(), this.newUploadFile());
            } catch (IOException ex) {
                BioLog.e(ex);
            }

            entryCount = 0;

            this.triggerUpload();
        }

    }

    protected File newUploadFile() {
        // Prefixes the current millisecond count, as in 123_p_behavior.
        File uploadFile = new File(this.ensureUploadDir(), timestampName(resolveFile().getName()));
        DebugLog.log("uploadFile", uploadFile.getAbsolutePath());
        return uploadFile;
    }

    protected void triggerUpload() {
        DebugLog.log("trigger upload");

        LogHandler fsmInputter = LogManager.getInstance().getHandler();
        if (fsmInputter instanceof LogDispatcher) {
            ((LogDispatcher) fsmInputter).upload(ensureUploadDir());
        }

    }
}
