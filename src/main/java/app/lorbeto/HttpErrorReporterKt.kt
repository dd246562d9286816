package app.lorbeto

import com.google.firebase.crashlytics.FirebaseCrashlytics

inline fun logHttpError(
    endpoint: String,
    errorType: String,
    errorCode: String,
    message: String,
    requestBody: String,
    response: String,
    exception: Exception
) {
    // The keys are set before recordException so they are attached to this non-fatal report, and
    // they stay on later reports until overwritten.
    FirebaseCrashlytics.getInstance().apply {
        log("HTTP Request Error")
        setCustomKey("endpoint", endpoint)
        setCustomKey("errorType", errorType)
        setCustomKey("errorCode", errorCode)
        setCustomKey("message", message)
        setCustomKey("request body", requestBody)
        setCustomKey("response", response)
        recordException(exception)
    }
}
