/*
 * Runs the security SDK's device token flow against StubServer's device gateway. It first goes
 * through the app's own API client, checking that requests carry, in x-app-integrity, a token the
 * gateway accepts. It then uses direct init calls to check that a token is reused within its
 * lifetime and replaced after it. initToken wraps the SDK's callback API in a latch, so each call
 * blocks until the listener fires. A second local HTTP server only records the header of incoming
 * requests.
 */
package com.alipay.deviceid

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import api.endpoints.ApiEndpoint
import api.endpoints.ApiService
import api.endpoints.AppCheckHeaders
import com.alipay.alipaysecuritysdk.apdid.legacy.manager.ApdidManager
import com.alipay.alipaysecuritysdk.face.legacy.APDID
import com.alipay.deviceid.legacy.APDeviceTokenClient
import com.bridetix.puregold.shared.global.network.AndroidNetworkMonitor
import com.bridetix.puregold.shared.global.network.createApiClient
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.StubServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The device token of the security SDK against the stand-in gateway: what the API calls carry,
 * and how long the SDK keeps a token before it reports the device again.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceTokenTest {
    /**
     * Fetched on each use rather than stored in a field.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Inits (or force-updates) the token for the app name AppCheckHeaders uses and waits for the SDK's answer. */
    private fun initToken(update: Boolean = false): String {
        // A count of one, because the listener fires once per init or update and releases the wait
        // below.
        val latch = CountDownLatch(1)
        // Written on the SDK's callback thread and read after await, which makes the write visible
        // to this thread.
        var result = ""
        val client = APDeviceTokenClient.getInstance(context)
        val listener = APDeviceTokenClient.InitResultListener { token, status ->
            assertEquals(APDeviceTokenClient.STATUS_OK, status)
            result = token
            latch.countDown()
        }
        // update forces a fresh token even when one is cached, while a plain init may hand back
        // the cached one, as the test checks.
        if (update) client.updateToken("zorro", context.packageName, null, listener)
        else client.initToken("zorro", context.packageName, listener)
        assertTrue(latch.await(20, TimeUnit.SECONDS))
        return result
    }

    // One test: the SDK keeps its gateway, caches and context per process, as in the app.
    @Test
    fun apiCallsCarryTheDeviceTokenWhichIsKeptUntilItsLifetimeEnds() {
        // Port 0 lets the OS pick a free port; baseUrl carries it into the api.baseUrl property
        // for code that reads it.
        val server = StubServer(port = 0).start()
        System.setProperty("api.baseUrl", server.baseUrl)
        val received = mutableMapOf<String, String>()
        // A second local server on a random port answers every path with 200 and no body, and
        // keeps only the x-app-integrity header of the latest request.
        val api = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                received["x-app-integrity"] = exchange.requestHeaders.getFirst("x-app-integrity")
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        try {
            // Gives the active network the VALIDATED capability in Robolectric's shadow, so code
            // asking ConnectivityManager sees a validated connection.
            val manager = context.getSystemService(ConnectivityManager::class.java)!!
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)

            // The app's API client sends the gateway's token once the SDK has it.
            val headers = AppCheckHeaders()
            // The token arrives in the background, and until then the recorded header is empty or
            // missing, so the loop below keeps retrying.
            headers.startDeviceToken(context)
            val client = createApiClient(ApiService(), headers, AndroidNetworkMonitor(context))
            // Up to twenty seconds for the SDK to reach the gateway, with a request every 100 ms.
            val deadline = System.currentTimeMillis() + 20000
            var sent = ""
            while (sent.isEmpty() && System.currentTimeMillis() < deadline) {
                // The full URL goes to the recording server, with the store-list endpoint's path
                // under /rest/v2/.
                runBlocking { client.get("http://127.0.0.1:${api.address.port}/rest/v2/${ApiEndpoint.GetStoreList.path}") }
                sent = received["x-app-integrity"] ?: ""
                if (sent.isEmpty()) Thread.sleep(100)
            }
            // The gateway itself judges the token, so this check doesn't depend on the token's
            // format.
            assertTrue(server.deviceGateway.isValid(sent))

            // Within its lifetime a new init takes the cached token and reports nothing.
            server.deviceGateway.tokenLifetimeMs = 1500
            val first = initToken(update = true)
            // Report count taken after the forced update; an init within the lifetime must leave
            // it unchanged.
            val reports = server.deviceGateway.reports
            assertEquals(first, initToken())
            assertEquals(reports, server.deviceGateway.reports)
            // The cached token is visible through both SDK lookups for the same app name.
            assertEquals(first, ApdidManager.getInstance().getLocalToken("zorro"))
            assertEquals(first, APDID.getApdidToken("zorro"))

            // After it, the device is reported again and gets a new token.
            Thread.sleep(1600)
            val second = initToken()
            // Exactly one new report, because the expired token made the SDK contact the gateway
            // once.
            assertEquals(reports + 1, server.deviceGateway.reports)
            assertNotEquals(first, second)
            assertTrue(server.deviceGateway.isValid(second))
        } finally {
            // Stops both servers and clears the property even when an assertion fails, so later
            // tests don't reach a stopped address.
            api.stop(0)
            server.stop()
            System.clearProperty("api.baseUrl")
        }
    }
}
