/*
 * Reports the app's version name by asking the package manager about the app's own package, and
 * falls back to an empty string.
 */
package logcore;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The logger in use once logging is enabled: its version is the app's version name.
 */
public class ContextLogger implements Logger {
    private final Context context;

    public ContextLogger(Context context) {
        // Keeps the application context, so holding this logger never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
