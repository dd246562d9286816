/*
 * Identity fields whose id, names and email CrashlyticsReporter attaches to crash reports.
 */
package app.telemetry

data class UserCrashReport(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val token: String
)
