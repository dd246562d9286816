/*
 * Adds saveEntry, which echoes each entry to the debug log and then appends it to the subclass's
 * file, returning writeToFile's result.
 */
package app.behavior;

import android.content.Context;

import app.debug.DebugLog;
import app.source.LogSource;

public abstract class BufferedFileLogger extends FileLogWriter {
    public BufferedFileLogger(Context context, LogSource fsmInputter) {
        super(context);
    }

    protected boolean saveEntry(String entry, boolean clearBuffer) {
        DebugLog.log(new Object[]{entry});
        return this.writeToFile(entry);
    }
}
