/*
 * Carries one failed HTTP call's details, which CrashlyticsReporter writes as custom keys.
 */
package app.telemetry

data class HttpRequestError(
    val endpoint: String,
    val message: String,
    val payload: String,
    val response: String
)
