/*
 * Base for loggers that append text to a file chosen by the subclass. Subclasses supply the type,
 * the file, buffering and flushing, while writeToFile does the appending.
 */
package app.behavior;

import android.content.Context;

import java.io.File;

import app.debug.DebugLog;
import fileutil.FileUtils;

public abstract class FileLogWriter {
    protected Context context;

    public FileLogWriter(Context context) {
        this.context = context;
    }

    public abstract String getType();

    protected abstract void append(String msg);

    public abstract void flush();

    protected abstract File resolveFile();

    /**
     * Returns false only if an exception is thrown; a null file skips the write yet still returns
     * true.
     */
    protected boolean writeToFile(String msg) {
        try {
            File f = this.resolveFile();
            if (f != null) {
                FileUtils.writeString(f, msg, true);
            }

            return true;
        } catch (Throwable e) {
            DebugLog.logError(e);
            return false;
        }
    }
}
