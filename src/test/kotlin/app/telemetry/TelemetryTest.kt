/*
 * Starts Firebase and the app's telemetry Koin module under Robolectric, then checks two paths:
 * configuration values read from the Realtime Database through ConfigSource, and a server failure
 * emitted by ResponseErrorHandler landing in Crashlytics' session files on disk. start stops any
 * Koin still running before it starts a fresh one with telemetryModule, and stop tears it down, so
 * each test gets its own graph. After a repository is created, the main looper has to be idled
 * before its values are read, because Firebase delivers database callbacks on the main thread.
 */
package app.telemetry

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.endpoints.ResponseErrorHandler
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Firebase started as at the app's launch; the config repository from the app's Koin module. */
@RunWith(RobolectricTestRunner::class)
class TelemetryTest {

    @Before
    fun start() {
        // Runs Firebase's init content provider as the app launch does, so FirebaseApp.getInstance
        // and FirebaseDatabase.getInstance work in this process.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Koin keeps one global context, and startKoin throws while one is running, so whatever
        // the application or an earlier test left is stopped first.
        stopKoin()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(telemetryModule)
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun configValuesReachTheRepositoryAndAChangedValueTheNextRead() {
        val config = get<ConfigSource>(ConfigSource::class.java)
        // Lets the repository's pending listener callbacks run on the main looper before the
        // .value reads below.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("puregold-app" to "puregold-app-secret", config.getCredentials().value)
        assertEquals(false, config.getMaintenance().value!!.enabled)
        assertEquals(false, config.getNotice().value!!.notify)
        assertEquals(true, config.getFeatures().value!!.self_checkout!!.enabled)

        // Flips the maintenance flag at its database path; the finally block sets it back so later
        // reads see false again.
        val enabled = FirebaseDatabase.getInstance().getReference("pgmobile/core_config/app_maintenance/enabled")
        enabled.setValue(true)
        try {
            // A fresh repository shows that a later read picks up the changed value, along with
            // the title stored under the same node.
            val next = FirebaseConfigRepository()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(true, next.getMaintenance().value!!.enabled)
            assertEquals("Scheduled maintenance", next.getMaintenance().value!!.title)
        } finally {
            enabled.setValue(false)
        }
    }

    @Test
    fun aServerFailureIsRecordedByCrashlytics() {
        runBlocking {
            // A flow runs nothing until it is collected, so toList drains it on this thread to
            // make emitServerFailure run; the emitted values are not checked.
            flow { ResponseErrorHandler.emitServerFailure(this, null, "get-store-list", "{}", "raw") }.toList()
        }

        // Crashlytics writes the session's keys, log and events on its own threads.
        val sessions = File(FirebaseApp.getInstance().applicationContext.filesDir, ".crashlytics.v3/com.bridetix.puregold/open-sessions")
        // Both waits below share one ten-second deadline, so together they take at most that long.
        val deadline = System.currentTimeMillis() + 10_000
        // Parses the keys file of the single open session, or gives null while there is no
        // session, more than one, or no keys file yet.
        fun keys() = sessions.listFiles()?.singleOrNull()?.resolve("keys")?.takeIf { it.exists() }
            ?.let { Json.parseToJsonElement(it.readText()).jsonObject }
        // Polls until the endpoint key names this request; if the deadline passes first, the
        // assertions below fail instead of hanging.
        while (keys()?.get("endpoint")?.jsonPrimitive?.content != "get-store-list" && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
        }
        val session = sessions.listFiles()!!.single()
        assertEquals("Http error response", keys()!!["errorType"]!!.jsonPrimitive.content)
        // Event files appear separately from the keys file, so a second poll waits for a file
        // whose name starts with event.
        while (session.listFiles()!!.none { it.name.startsWith("event") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
        }
        assertTrue(session.listFiles()!!.any { it.name.startsWith("event") })
        assertTrue(session.resolve("userlog").readText().contains("HTTP Request Error"))
    }
}
