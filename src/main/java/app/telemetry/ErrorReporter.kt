/*
 * Two independent calls: one sets the user, the other logs a failed request.
 */
package app.telemetry

/**
 * Attaches the signed-in user and failed requests to crash reports.
 */
interface ErrorReporter {
    fun setUser(user: UserCrashReport)

    fun logRequestError(requestError: HttpRequestError)
}
