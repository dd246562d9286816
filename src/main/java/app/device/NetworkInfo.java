/*
 * Looks up ConnectivityManager and reports the type name of the active network.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;

/** The type name of the active network ("WIFI", "MOBILE"), or "NONE" without one. */
public final class NetworkInfo {
    private NetworkInfo() {
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fully qualified because this class is also named NetworkInfo. A missing manager yields
        // null here, and so "NONE".
        android.net.NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        return active == null ? "NONE" : active.getTypeName();
    }
}
