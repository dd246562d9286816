// The launcher: does the host's part for a person who drives the app from a terminal. It starts the
// stand-in server (unless -Dapi.baseUrl names another), launches the app's launcher activity under
// Robolectric, and reads commands, one a line, from the file that -Dlauncher.commands names or else
// from standard input. The server prints each one-time code it sends.
package stubs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.core.content.ContextCompat
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import com.google.firebase.FirebaseApp
import org.jetbrains.compose.resources.AndroidContextProvider
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.security.Security
import java.time.Duration
import kotlin.random.Random
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class Launcher {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val server = if (System.getProperty("api.baseUrl") == null) StubServer().start() else null
        server?.let { System.setProperty("api.baseUrl", it.baseUrl) }
        val scenario = launchApp()
        val input = System.getProperty("launcher.commands")?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
        println("commands: texts | tap <text> | check <n> | type <label or placeholder> = <value> | back | wait | shot <file.png> | quit")
        for (line in input.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $line")
            val (command, argument) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" }.trim() }
            try {
                when (command) {
                    "texts" -> texts().forEach { println("  $it") }
                    // A text shown whole is tapped before one that only holds it ("Verify" beside "Verify your number").
                    // An enabled control that holds the text is clicked through its action (a touch at a text's centre
                    // can miss a card in a row, or fall below the fold); else the text is touched.
                    "tap" -> compose.onAllNodes(hasText(argument), useUnmergedTree = true).fetchSemanticsNodes().isEmpty().let { part ->
                        compose.onAllNodes(hasText(argument, substring = part) and hasClickAction() and isEnabled()).fetchSemanticsNodes().isEmpty()
                            .let { if (it) compose.onAllNodes(hasText(argument, substring = part), useUnmergedTree = true).onFirst().performClick()
                                else compose.onAllNodes(hasText(argument, substring = part) and hasClickAction() and isEnabled()).onFirst().performSemanticsAction(SemanticsActions.OnClick) }
                    }
                    // A checkbox or switch shows no text of its own: the n-th one on screen, counted from 1.
                    "check" -> compose.onAllNodes(isToggleable())[argument.toInt() - 1].performClick()
                    "type" -> argument.split('=', limit = 2).let { (label, value) ->
                        compose.onAllNodes(hasSetTextAction() and hasText(label.trim(), substring = true, ignoreCase = true))
                            .onFirst().performTextInput(value.trim())
                    }
                    "back" -> scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
                    "wait" -> settle()
                    "shot" -> scenario.onActivity { screenshot(it, File(argument.ifEmpty { "screen.png" })) }
                    "quit" -> break
                    else -> println("  unknown command")
                }
            } catch (e: Throwable) {
                println("  failed: ${e.message?.lineSequence()?.firstOrNull()}")
            }
        }
        scenario.close()
        server?.stop()
    }

    /** The texts on screen, field values included, in the order the screen lays them out. */
    private fun texts(): List<String> =
        compose.onAllNodes(SemanticsMatcher("shows text") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { "[$it]" })
            }
            .filter { it.isNotBlank() }

    /** Runs the app until its screen stops changing (network answers come back on other threads). */
    private fun settle() {
        var last = texts()
        var stableSince = System.currentTimeMillis()
        val deadline = stableSince + 20_000
        while (System.currentTimeMillis() - stableSince < 1_500 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            // The main looper's and the composition's clocks move on too, so the app's timers and delays run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
            compose.waitForIdle()
            val now = texts()
            if (now != last) {
                last = now
                stableSince = System.currentTimeMillis()
            }
        }
    }

    private fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.absolutePath}")
    }

    companion object {
        /**
         * What the device does before the app runs: the network is up, the device has its id, the
         * resources provider is started, and the launcher activity is opened as the home screen opens it.
         */
        fun launchApp(): ActivityScenario<Activity> {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val manager = context.getSystemService(ConnectivityManager::class.java)!!
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "%016x".format(Random.nextLong()))
            registerForMessaging(context)
            // The device's Android Keystore, where the biometrics switch makes its key.
            Security.addProvider(DeviceKeyStore())
            Robolectric.setupContentProvider(AndroidContextProvider::class.java, "${context.packageName}.resources.AndroidContextProvider")
            // A new process has no image loader yet (the app's root sets its own): drop one that earlier tests in this JVM made.
            SingletonImageLoader.reset()
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            return ActivityScenario.launch(intent)
        }

        /**
         * Google Play services, which this machine lacks, registers a device's app for messaging and leaves its
         * token where Firebase messaging looks first (its store, for this app version); the launcher does that part.
         */
        private fun registerForMessaging(context: Context) {
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup").createNewFile()
            val token = JSONObject().put("token", "%032x".format(Random.nextLong())).put("appVersion", "$version")
                .put("timestamp", System.currentTimeMillis())
            context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|${FirebaseApp.getInstance().options.gcmSenderId}|*", token.toString()).commit()
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Launcher::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
