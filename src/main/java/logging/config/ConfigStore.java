/*
 * Persists logging identifiers in a private SharedPreferences file. The app id and log URL are
 * saved together in one edit; the device id and user id each have their own key. Every save uses
 * commit, which writes synchronously on the calling thread; the returned success flag is ignored.
 */
package logging.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {
    private SharedPreferences prefs;
    private final String appIdKey = "app_id";
    private final String logUrlKey = "log_url";

    public ConfigStore(Context context) {
        this.prefs = context.getSharedPreferences("drabelio_config_saver", Context.MODE_PRIVATE);
    }

    public void saveDeviceId(String deviceId) {
        SharedPreferences.Editor editor =
                this.prefs.edit();
        editor.putString("d_id", deviceId);
        editor.commit();
    }

    public void saveAppConfig(String appId, String logUrl) {
        SharedPreferences.Editor editor =
                this.prefs.edit();
        editor.putString(this.appIdKey, appId);
        editor.putString(this.logUrlKey, logUrl);
        editor.commit();
    }

    public void saveUserId(String userId) {
        SharedPreferences.Editor editor =
                this.prefs.edit();
        editor.putString("u_id", userId);
        editor.commit();
    }
}
