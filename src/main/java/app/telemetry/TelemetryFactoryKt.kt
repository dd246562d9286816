/*
 * Top-level factories that hide the concrete reporter and tracker classes behind interfaces.
 */
package app.telemetry

/**
 * Returns a new reporter instance on every call.
 */
fun createErrorReporter(): ErrorReporter = CrashlyticsReporter()

fun createAnalyticsUserTracker(): AnalyticsUserTracker = FirebaseAnalyticsUserTracker()
