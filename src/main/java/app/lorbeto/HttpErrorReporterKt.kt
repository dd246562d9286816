/*
 * Reports a failed HTTP request to Crashlytics as a non-fatal exception, with the request and
 * response details attached as custom keys.
 */
package app.lorbeto

import com.google.firebase.crashlytics.FirebaseCrashlytics

inline fun logHttpError(
    requestUrl: String,
    errorCategory: String,
    errorCode: String,
    errorDescription: String,
    errorRequestBody: String,
    errorResponseBody: String,
    exception: Exception
) {
    FirebaseCrashlytics.getInstance().apply {
        log("HTTP Request Error")
        setCustomKey("endpoint", requestUrl)
        setCustomKey("errorType", errorCategory)
        setCustomKey("errorCode", errorCode)
        setCustomKey("message", errorDescription)
        setCustomKey("request body", errorRequestBody)
        setCustomKey("response", errorResponseBody)
        // The log line and keys are set first so that they are attached to this recorded
        // exception.
        recordException(exception)
    }
}
