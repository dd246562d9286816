/*
 * Koin singles, created on first lookup and then reused; ConfigSource and FirebaseTokenManager are
 * bound by interface, AnalyticsEvents by its class.
 */
package app.telemetry

import org.koin.dsl.module

/**
 * The remote config, analytics events and push token sources the screens' factories look up; one
 * instance each for the whole app.
 */
val telemetryModule = module {
    single<ConfigSource> { FirebaseConfigRepository() }
    single { AnalyticsEvents() }
    single<FirebaseTokenManager> { FcmTokenFetcher() }
}
