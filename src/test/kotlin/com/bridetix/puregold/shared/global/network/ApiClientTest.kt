/*
 * Runs the API client end to end against a JDK HttpServer on the loopback address, using the app's
 * real connectivity check. Each test sets `reply`, then calls `fetch`. `fetch` builds a client
 * from an ApiService, AppCheckHeaders and an AndroidNetworkMonitor, sends a GET for the store
 * list, and collects the single ApiResult the response helpers emit. The server's handler writes
 * the request's path and headers into `received`, and the tests check those values afterwards.
 * `start` must run before any request: it starts Firebase, binds the server, sets the
 * `api.baseUrl` property to the server's address and marks the device online. `stop` releases the
 * port and clears the property.
 */
package com.bridetix.puregold.shared.global.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ApiService
import api.endpoints.AppCheckHeaders
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.google.firebase.provider.FirebaseInitProvider
import com.sun.net.httpserver.HttpServer
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress

/** The API client against a JDK server on this machine, with the app's connectivity check. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: HttpServer
    /**
     * Header names are stored lower-cased, so lookups don't depend on the case the client sent.
     * Only the first value of each header is kept, and the request path shares the map under the
     * key "path". The map is never cleared within a test, so a later request overwrites earlier
     * entries and an absent "path" means no request arrived.
     */
    private val received = mutableMapOf<String, String>()
    /**
     * The body sent back for every request until a test changes it. Tests assign it before calling
     * `fetch`.
     */
    private var reply = ""

    @Before
    fun start() {
        // Firebase starts as at the app's launch: the error paths record through Crashlytics.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Port 0 lets the system pick any free port, and backlog 0 takes the system default, so
        // parallel or repeated runs don't clash on a fixed port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestHeaders.forEach { (name, values) -> received[name.lowercase()] = values.first() }
            received["path"] = exchange.requestURI.path
            val bytes = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The status is always 200 and the Content-Type always JSON, even for the HTML reply.
            // This makes the non-JSON case exercise body parsing rather than status handling.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            // Closing the response body ends the exchange, so the client's read completes.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The port is read from the bound address after the system has chosen it.
        System.setProperty("api.baseUrl", "http://127.0.0.1:${server.address.port}")
        // Tests start online; the offline test flips this itself before fetching.
        setOnline(true)
    }

    @After
    fun stop() {
        // A delay of 0 stops the server at once instead of waiting for open exchanges.
        server.stop(0)
        System.clearProperty("api.baseUrl")
    }

    /**
     * Changes the Robolectric shadow of the ConnectivityManager that the monitor reads through the
     * same application context. Online gives the active network a validated capability. Offline
     * removes the active network info entirely.
     */
    private fun setOnline(online: Boolean) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        if (online) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        } else {
            shadowOf(manager).setActiveNetworkInfo(null)
        }
    }

    /**
     * Tests pass their own ApiService when they need tokens set; otherwise a fresh one is used.
     */
    private fun client(api: ApiService = ApiService()) = createApiClient(
        api, AppCheckHeaders(), AndroidNetworkMonitor(ApplicationProvider.getApplicationContext())
    )

    /** A request the way the repositories make one, ending in the ApiResult the helpers emit. */
    private fun fetch(api: ApiService = ApiService()): ApiResult<JsonObject> = runBlocking {
        val client = client(api)
        // `single()` throws if the helpers emit nothing or more than one result, so each path
        // below must emit exactly once.
        flow<ApiResult<JsonObject>> {
            // `raw` stays null when the request itself throws, for example when offline. The catch
            // then reports without a body.
            var raw: String? = null
            try {
                val response = client.get(ApiEndpoint.GetStoreList.path)
                // The text is read before parsing so the error helpers still get it when JSON
                // decoding fails.
                raw = response.bodyAsText()
                // For the HTML reply this throws, and control jumps to the catch with `raw`
                // already set.
                val data = response.body<JsonObject>()
                // The branch is chosen from the raw text, not the decoded object. The replies
                // "success" and "failed" go to the first two branches, and anything else is
                // treated as a response error.
                when (ResponseErrorHandler.extractResult(raw)) {
                    ErrorCode.Success.code -> emit(ApiResult.Success(data))
                    ErrorCode.Failure.code -> ResponseErrorHandler.emitServerFailure(this, data, "stores", null, raw)
                    else -> ResponseErrorHandler.emitResponseError(this, response, "stores", null, raw)
                }
            } catch (e: Exception) {
                // Catches both connectivity failures and decoding failures. The tests show both
                // become ApiResult.Error carrying a user-facing message.
                ResponseErrorHandler.emitError(this, e, "stores", null, raw)
            }
        }.toList().single()
    }

    @Test
    fun sendsTheSessionAndAppCheckHeaders() {
        reply = """{"result":"success","data":[]}"""
        // The three tokens are set on the service before the client is built, so they show up in
        // the headers the server records.
        fetch(ApiService().apply { bearerToken = "token-1"; sessionToken = "session-1"; deviceId = "device-1" })

        assertEquals("/rest/v2/get-store-list", received["path"])
        assertEquals("Bearer token-1", received["authorization"])
        assertEquals("session-1", received["x-account-session-token"])
        assertEquals("device-1", received["device-id"])
        assertEquals("Android", received["x-platform"])
        assertEquals("", received["x-firebase-appcheck"])
        assertEquals("", received["x-app-integrity"])
    }

    @Test
    fun successFailureAndNonJsonBodiesBecomeTheirResults() {
        // All three cases share one test and one server, with `reply` swapped before each `fetch`.
        reply = """{"result":"success","message":"ok"}"""
        val success = fetch()
        assertEquals(ApiResult.Success::class, success::class)
        assertEquals("ok", success.data!!["message"]!!.jsonPrimitive.content)

        reply = """{"result":"failed","message":"Wrong PIN"}"""
        val failure = fetch()
        assertEquals(ApiResult.ApiResultError::class, failure::class)
        assertEquals("Wrong PIN", failure.data!!["message"]!!.jsonPrimitive.content)

        // This is not JSON, so `body<JsonObject>()` fails and the generic unexpected-error message
        // is expected.
        reply = "<html>Bad gateway</html>"
        val broken = fetch()
        assertEquals(ApiResult.Error::class, broken::class)
        assertEquals("We're sorry, we encountered an unexpected error. Please try again.", broken.error!!.message)
    }

    @Test
    fun offlineRequestsFailWithTheOfflineMessage() {
        // Called after `start` set the device online, so this overrides it for this test only.
        setOnline(false)
        reply = """{"result":"success"}"""
        val result = fetch()

        assertEquals(ApiResult.Error::class, result::class)
        assertEquals("You're currently offline. Please check your internet connection and try again.", result.error!!.message)
        // No path was recorded, which shows the request was refused before reaching the server.
        assertEquals(null, received["path"])
    }
}
