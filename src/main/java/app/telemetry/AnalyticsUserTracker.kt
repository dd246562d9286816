/*
 * A single call that passes the user id, loyalty card and app version together.
 */
package app.telemetry

/**
 * Tags analytics with the signed-in user.
 */
interface AnalyticsUserTracker {
    fun setUser(userID: String, loyaltyCard: String, appVersion: String)
}
