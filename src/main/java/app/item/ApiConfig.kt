/*
 * Resolves the API origin on every read rather than once, so a system property set later still
 * takes effect; every accessor here returns that same value.
 */
package app.item

/**
 * Where the API is served. The base URL is the server's origin (scheme, host and port); a run
 * points it at another server with the system property "api.baseUrl", for example the stand-in
 * server on this machine.
 */
object ApiConfig {
    val BASE_URL: String get() = System.getProperty("api.baseUrl") ?: "http://127.0.0.1:8080"

    val baseUrl: String get() = BASE_URL

    fun baseUrl(): String = BASE_URL

    val settings: Settings get() = Settings

    /** The same setting, as some repositories read it. */
    object Settings {
        val baseUrl: String get() = BASE_URL

        fun baseUrl(): String = BASE_URL
    }
}
