/*
 * Tags later Firebase Analytics events with the given user ID plus loyalty card and app version
 * user properties; calling setUser again replaces the earlier values.
 */
package app.telemetry

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

class FirebaseAnalyticsUserTracker : AnalyticsUserTracker {
    private var analytics: FirebaseAnalytics = Firebase.analytics

    override fun setUser(userID: String, loyaltyCard: String, appVersion: String) {
        analytics.setUserId(userID)
        analytics.setUserProperty("loyalty_card", loyaltyCard)
        analytics.setUserProperty("app_version", appVersion)
    }
}
