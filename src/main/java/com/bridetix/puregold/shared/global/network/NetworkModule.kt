/*
 * Builds the Ktor clients and registers the API client in Koin. The API client parses JSON, fails
 * requests made while offline, and logs headers with secrets masked. It also adds the platform,
 * authorization and app-check headers and the base URL to each request. The basic client only sets
 * a JSON content type, and both clients allow 180 seconds per timeout.
 */
package com.bridetix.puregold.shared.global.network

import api.endpoints.ApiService
import api.endpoints.AppCheckHeaders
import di.JsonConfig
import logger.AppLogger
import app.item.ApiConfig
import java.util.concurrent.TimeUnit
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.headers
import io.ktor.serialization.kotlinx.json.json
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

fun createApiClient(
    authorizationInterceptor: ApiService,
    appCheckInterceptor: AppCheckHeaders,
    connectivityChecker: NetworkChecker
): HttpClient {
    return HttpClient {
        // Read once, when the client is built, so a later change to the configured base URL does
        // not reach this client.
        val baseUrl = ApiConfig.baseUrl()

        install(ContentNegotiation) {
            // ContentType.Any makes the JSON converter handle bodies whatever content type the
            // server declares.
            json(
                json = JsonConfig.json(),
                contentType = ContentType.Any
            )
        }

        install(connectivityCheckPlugin(connectivityChecker))

        install(Logging) {
            logger = HttpLogger()
            level = LogLevel.HEADERS

            // Values of these headers are replaced by a placeholder in the log. LogLevel.HEADERS
            // logs request and response lines and headers, but no bodies.
            sanitizeHeader { header ->
                header in listOf(
                    HttpHeaders.Authorization,
                    "x-account-session-token",
                    "x-app-integrity",
                    "x-firebase-appcheck",
                    "x-device-id"
                )
            }
        }

        this.install(DefaultRequest) {
            // The values are appended straight to the request builder's headers
            headers {
                this@install.headers.append("Content-Type", "application/json")
                this@install.headers.append("x-platform", "Android")
                // The holders write their headers into the request's header builder, authorization
                // first and app check after. This block runs for each request, so their current
                // values are read at send time.
                authorizationInterceptor.toHeaderBlock().invoke(this@install.headers)
                appCheckInterceptor.toHeaderBlock().invoke(this@install.headers)
            }
            contentType(ContentType.Application.Json)
            url(baseUrl)
        }

        install(HttpTimeout) {
            // 180 seconds is 180000 ms, used alike for the whole request, the connect and socket
            // inactivity.
            requestTimeoutMillis = TimeUnit.SECONDS.toMillis(180L)
            connectTimeoutMillis = TimeUnit.SECONDS.toMillis(180L)
            socketTimeoutMillis = TimeUnit.SECONDS.toMillis(180L)
        }
    }
}

class HttpLogger : Logger {
    override fun log(message: String) {
        AppLogger.log(message)
    }
}

// Fails requests made while offline; installed only in the API client, not the basic client.
fun connectivityCheckPlugin(networkMonitor: NetworkChecker) = createClientPlugin("NetworkInterceptor") {
    // Runs before each request is sent. The thrown exception aborts the request, and its message
    // reaches the caller.
    onRequest { _, _ ->
        if (!networkMonitor.isNetworkAvailable()) {
            throw Exception("You're currently offline. Please check your internet connection and try again.")
        }
    }
}

fun createBasicClient(): HttpClient {
    return HttpClient {
        install(DefaultRequest) {
            headers {
                this@install.headers.append("Content-Type", "application/json")
            }
            contentType(ContentType.Application.Json)
        }

        install(HttpTimeout) {
            requestTimeoutMillis = TimeUnit.SECONDS.toMillis(180L)
            connectTimeoutMillis = TimeUnit.SECONDS.toMillis(180L)
            socketTimeoutMillis = TimeUnit.SECONDS.toMillis(180L)
        }
    }
}

/**
 * The client the image loader shares: the basic client, as image URLs are full URLs.
 */
fun createHttpClient(): HttpClient = createBasicClient()

/**
 * The API client and the header holders it reads; the NetworkChecker comes from the app module.
 */
val networkModule = module {
    single { ApiService() }
    // The device token is started once, with the application context, when Koin first creates this
    // single instance.
    single { AppCheckHeaders().apply { startDeviceToken(androidContext()) } }
    // The three get() calls resolve by parameter type, so every API request shares the header
    // holders above.
    single { createApiClient(get(), get(), get()) }
}
