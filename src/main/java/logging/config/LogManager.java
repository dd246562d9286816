/*
 * Process-wide logging setup. init stores the app id and log URL, builds a ContextLogger once when
 * CacheLimits reports logging enabled, and otherwise may delete the stored log directory; it then
 * persists the config through ConfigStore. getInstance hands out the single lazily created
 * instance. Setters update fields and, except for the session id, write them through ConfigStore.
 * init must run before any persisting setter, because configStore is null until then.
 */
package logging.config;

import android.content.Context;

import fileutil.FileUtils;

import java.io.File;

import logcore.CacheLimits;
import logcore.ContextLogger;
import logcore.FallbackLogger;
import logcore.Logger;

import logutil.LogUtil;

public class LogManager {
    private Logger logger;
    private String logType = "behavior";
    /**
     * Becomes true the first time init sees logging enabled and is never set back, so a later init
     * with logging off keeps the earlier logger.
     */
    private boolean enabled = false;
    /**
     * Returned by getLogger while no ContextLogger exists, so callers never receive null.
     */
    private final Logger noopLogger = new FallbackLogger();
    private ConfigStore configStore;
    private String appId;
    private String logUrl;
    private String userId;
    private String sessionId;
    private String deviceId;
    private Context appContext;

    /**
     * Holder idiom: the instance is created when the holder class first initialises, on the first
     * init or getInstance call.
     */
    private static abstract class LogManagerHolder {
        public static LogManager INSTANCE = new LogManager();
    }

    /**
     * init logger
     * @param context application context
     * @param appId appId
     * @param configUrl configUrl
     */
    public static void init(Context context, String appId, String configUrl) {
        LogManagerHolder.INSTANCE.setupLogger(context, appId, configUrl);
    }

    private void setupLogger(Context context, String appId, String configUrl) {
        LogUtil.logValues(appId, configUrl);
        configure(context,appId,configUrl);
        // ConfigStore is built from appContext, which configure sets, so this order must stay;
        // saveAppConfig then writes the app id and log URL just stored.
        this.configStore = new ConfigStore(this.appContext);
        this.configStore.saveAppConfig(this.appId, this.logUrl);
    }

    /**
     * get LogManager instance.
     * @return LogManager instance
     */
    public static LogManager getInstance() {
        return LogManagerHolder.INSTANCE;
    }

    private void configure(Context context, String appId, String configUrl) {
        appContext = context.getApplicationContext();
        this.appId = appId;
        this.logUrl = configUrl;
        // CacheLimits must be initialised before its instance is queried for the enabled and clear
        // flags.
        CacheLimits.init(context);
        if (CacheLimits.getInstance().isLogEnabled()) {
            // The guard keeps one logger across repeated init calls instead of replacing it.
            if (!enabled) {
                enabled = true;
                logger = new ContextLogger(context);
            }
        } else {
            LogUtil.log("logger is disable");
            // Deletion failures are only logged, so init still completes and persists the config.
            if (CacheLimits.getInstance().shouldClearLogs()) {
                LogUtil.log("clear all log file.");
                try {
                    FileUtils.delete(new File(context.getFilesDir(), "zmdap"));
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
        }
    }

    /**
     * get appId
     * @return appId
     */
    public String getAppId() {
        return appId;
    }

    public String getLogType() {
        return logType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Logger getLogger() {
        if (this.logger == null) {
            return this.noopLogger;
        }
        return this.logger;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAppId(String appId) {
        this.appId = appId;
        // saveAppConfig always writes both values, so the current log URL is persisted alongside
        // the new app id.
        this.configStore.saveAppConfig(this.appId, this.logUrl);
    }

    public void setSessionId(String sessionId) {
        // The session id stays in memory only; unlike the other setters, this one does not write
        // to ConfigStore.
        this.sessionId = sessionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        this.configStore.saveDeviceId(deviceId);
    }

    /**
     * set log server url endpoint
     * @param logUrl logUrl
     */
    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
        // The current app id is rewritten together with the new URL, for the same reason as in
        // setAppId.
        this.configStore.saveAppConfig(this.appId, this.logUrl);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        this.configStore.saveUserId(userId);
    }
}
