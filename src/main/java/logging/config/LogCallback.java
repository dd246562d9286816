/*
 * Interface a host implements so that a reporter can pull its context, log manager and version
 * when it needs them.
 */
package logging.config;

import android.content.Context;

/**
 * What a reporter reads from its host when it builds a report: the context, the log manager
 * (app id) and the app version.
 */
public interface LogCallback {
    Context getContext();

    LogManager getLogManager();

    String getAppVersion();
}
