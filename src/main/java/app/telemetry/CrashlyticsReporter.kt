/*
 * Pushes user identity and HTTP failure details into Firebase Crashlytics custom keys, which go
 * along with later crash reports.
 */
package app.telemetry

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase

class CrashlyticsReporter : ErrorReporter {
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun setUser(user: UserCrashReport) {
        Firebase.crashlytics.setUserId(user.id)
        crashlytics.setCustomKey("userid", user.id)
        crashlytics.setCustomKey("firstName", user.firstName)
        crashlytics.setCustomKey("lastName", user.lastName)
        crashlytics.setCustomKey("email", user.email)
    }

    /**
     * The keys are overwritten on each call, so a report carries only the latest request error;
     * the log line records that one occurred.
     */
    override fun logRequestError(requestError: HttpRequestError) {
        crashlytics.setCustomKey("endpoint", requestError.endpoint)
        crashlytics.setCustomKey("payload", requestError.payload)
        crashlytics.setCustomKey("message", requestError.message)
        crashlytics.setCustomKey("response", requestError.response)
        crashlytics.log("HTTP Request Error")
    }

}
