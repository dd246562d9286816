// The launcher: does the host's part for a person who drives the app from a terminal. It starts the
// stand-in server (unless -Dapi.baseUrl names another), launches the app's launcher activity under
// Robolectric, and reads commands, one a line, from the file that -Dlauncher.commands names or else
// from standard input. The server prints each one-time code it sends.
package stubs

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.view.SurfaceView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.graphics.withTranslation
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.core.content.ContextCompat
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import com.bridetix.puregold.R
import com.alipay.zoloz.hardware.camera.widget.AbsSurfaceView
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.security.Security
import java.time.Duration
import java.util.Collections
import java.util.WeakHashMap
import kotlin.random.Random
import kotlin.system.exitProcess

/**
 * Runs as a Robolectric test so that it has a device under it, and main starts it through JUnit.
 * The run loop hands each command to the Compose semantics tree, or to plain views when an
 * activity the app started or a dialog is in front. The "wait" command pumps runDevice, the main
 * looper and the composition clock until the listed texts have stayed the same for 1.5 s, or 20 s
 * have passed. The companion's screens list is the shared record of started activities that
 * runDevice, front and feedCamera all read.
 */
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
        // The device draws its windows after each layout (Robolectric does so itself only from API 37): Compose measures
        // again in the draw pass what a dialog's text field changed while its window was measured, and without it waited forever.
        ShadowView.setUseRealDrawTraversals(true)
        var scenario = launchApp()
        val input = System.getProperty("launcher.commands")?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
        println("commands: texts | tap <text> | taps | tapn <n> | check <n> | type <label or placeholder> = <value> | clear <label or placeholder> | enter <label or placeholder> | back | restart | wait | shot <file.png> | quit")
        for (line in input.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $line")
            val (command, argument) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" }.trim() }
            try {
                when (command) {
                    "texts" -> texts().forEach { println("  $it") }
                    // A text shown whole is tapped before one that only holds it ("Verify" beside "Verify your number").
                    // An enabled control that holds the text is clicked through its action (a touch at a text's centre
                    // can miss a card in a row, or fall below the fold); else the text is scrolled to and touched.
                    "tap" -> if (!tapView(argument)) compose.onAllNodes(hasText(argument), useUnmergedTree = true).fetchSemanticsNodes().isEmpty().let { part ->
                        compose.onAllNodes(hasText(argument, substring = part) and hasClickAction() and isEnabled()).fetchSemanticsNodes().isEmpty()
                            .let { if (it) compose.onAllNodes(hasText(argument, substring = part), useUnmergedTree = true).onFirst().also { n -> runCatching { n.performScrollTo() } }.performClick()
                                else compose.onAllNodes(hasText(argument, substring = part) and hasClickAction() and isEnabled()).onFirst().performSemanticsAction(SemanticsActions.OnClick) }
                    }
                    // A checkbox, switch or radio button shows no text of its own: the n-th one on screen, counted from 1.
                    "check" -> enabled(compose.onAllNodes(isToggleable() or isSelectable())[argument.toInt() - 1]).also { runCatching { it.performScrollTo() } }.performClick()
                    // Controls that show no text (icons, image cards): listed with their description or texts and place, then clicked by number.
                    "taps" -> compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().forEachIndexed { i, node ->
                        val says = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
                        println("  ${i + 1}. ${says.joinToString(" | ") { it.replace(Regex("\\s+"), " ").trim() }.ifEmpty { "(no text)" }} at ${node.boundsInRoot.center}${if (isEnabled().matches(node)) "" else " (disabled)"}")
                    }
                    "tapn" -> enabled(compose.onAllNodes(hasClickAction())[argument.toInt() - 1]).performSemanticsAction(SemanticsActions.OnClick)
                    "type" -> argument.split('=', limit = 2).let { (label, value) -> field(label).performTextInput(value.trim()) }
                    "clear" -> field(argument).performTextClearance()
                    // The keyboard's action key (Search, Done, Next) on the field.
                    "enter" -> field(argument).performImeAction()
                    "back" -> scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
                    // A person closing the app and opening it again from the home screen: same process, same server.
                    "restart" -> scenario.close().also { scenario = ActivityScenario.launch(launcherIntent(ApplicationProvider.getApplicationContext())) }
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

    /** The control, unless the screen shows it disabled: a person can't press that one. */
    private fun enabled(node: SemanticsNodeInteraction) = node.also { check(isEnabled().matches(it.fetchSemanticsNode())) { "it is disabled" } }

    /** The first text field that shows the label or placeholder (or holds the text), in an open dialog first. */
    private fun field(label: String) = (hasSetTextAction() and hasText(label.trim(), substring = true, ignoreCase = true)).let { matcher ->
        compose.onAllNodes(matcher and hasAnyAncestor(isDialog())).takeIf { it.fetchSemanticsNodes().isNotEmpty() } ?: compose.onAllNodes(matcher)
    }.onFirst()

    /** The texts on screen, field values included, in the order the screen lays them out, then each web view's page (a screen of views: its texts). */
    private fun texts(): List<String> = front()?.let { viewTexts(it) } ?:
        compose.onAllNodes(SemanticsMatcher("shows text") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { "[$it]" })
            }
            .filter { it.isNotBlank() } + windows().flatMap { webViews(it) }

    /** The root views of the windows open, back to front. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }

    /** What each web view loaded, which Robolectric doesn't draw: its address, or the start of the text of the HTML it was given. */
    private fun webViews(view: View): List<String> = views(view).filterIsInstance<WebView>().map { web ->
        shadowOf(web).lastLoadedUrl?.let { "web: $it" } ?: "web: " + (shadowOf(web).lastLoadDataWithBaseURL?.data ?: shadowOf(web).lastLoadData?.data).orEmpty()
            .replace(Regex("<(style|script)[^>]*>.*?</\\1>|<[^>]*>", RegexOption.DOT_MATCHES_ALL), " ").replace(Regex("\\s+"), " ").trim().take(300)
    }

    /** Runs the app until its screen stops changing (network answers come back on other threads). */
    private fun settle() {
        var last = texts()
        var stableSince = System.currentTimeMillis()
        val deadline = stableSince + 20_000
        while (System.currentTimeMillis() - stableSince < 1_500 && System.currentTimeMillis() < deadline) {
            // Each pass moves the app's clocks 100 ms while only about 50 ms of wall time passes,
            // so the app's timers fire sooner than they would on a device.
            Thread.sleep(50)
            runDevice()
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

    /** Draws the activity's window and, over it, the windows open in front of it (dialogs, pop-ups, menus), each in its place on the screen. */
    private fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val roots = windows()
        roots.drop(roots.indexOf(view).coerceAtLeast(0)).filter { it.isShown }.forEach { root ->
            // Robolectric leaves each window at 0,0: it is placed here as the system would, by its gravity and offsets.
            val params = root.layoutParams as WindowManager.LayoutParams
            val at = Rect().also { Gravity.apply(params.gravity, root.width, root.height, Rect(0, 0, view.width, view.height), params.x, params.y, it, root.layoutDirection) }
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            canvas.withTranslation(at.left.toFloat(), at.top.toFloat()) { root.draw(this) }
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.absolutePath}")
    }

    /** The screen of views in front of the app's compose screen, if any: an activity the app started, or the dialog it shows. */
    private fun front(): View? = screens.lastOrNull()?.get()?.let { screen ->
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: screen.window.decorView
    }

    private fun viewTexts(root: View): List<String> = views(root).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotBlank() }

    /** Clicks the enabled view that shows the text on a screen of views; false when no such screen is in front. */
    private fun tapView(text: String): Boolean {
        val root = front() ?: return false
        val view = views(root).firstOrNull { it.isShown && it.isEnabled && (it as? TextView)?.text?.toString() == text }
            ?: error("no control shows \"$text\"")
        view.performClick()
        return true
    }

    companion object {
        /** The activities that the app started, opened by the launcher in that order (the system's task). */
        private val screens = mutableListOf<ActivityController<out Activity>>()
        private val madeSurfaces = Collections.newSetFromMap(WeakHashMap<SurfaceView, Boolean>())

        private fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

        /**
         * What the system and the device do that Robolectric leaves undone: an activity of the app that the app
         * starts is opened (Robolectric only records the intent) and closed once it finishes; the surface of a
         * camera view on the screen in front is made; and the open camera hands the preview a plain frame.
         */
        fun runDevice() {
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity?.let { intent ->
                runCatching { Class.forName(intent.component!!.className).asSubclass(Activity::class.java) }.getOrNull()
                    ?.let { screens += Robolectric.buildActivity(it, intent).setup() }
            }
            screens.filter { it.get().isFinishing }.forEach { screens -= it; it.pause().stop().destroy() }
            screens.lastOrNull()?.get()?.let { feedCamera(it) }
        }

        /** The device's cameras: a back one (0) and a front one (1), which the face screens open. */
        fun addCameras() =
            listOf(90, 270).forEachIndexed { id, angle -> ShadowCamera.addCameraInfo(id, Camera.CameraInfo().also { it.facing = id; it.orientation = angle }) }

        /** The camera's part for a screen: its camera surfaces are made once, and each open camera gets a grey NV21 frame. */
        fun feedCamera(activity: Activity) {
            views(activity.window.decorView).filterIsInstance<AbsSurfaceView>().forEach { view ->
                val holder = shadowOf(view).fakeSurfaceHolder
                if (madeSurfaces.add(view)) holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
                (view.cameraInterface.uvcCamera as? Camera)?.takeIf { shadowOf(it).isPreviewing }?.let { camera ->
                    val size = camera.parameters.previewSize
                    // Every frame is the same flat grey bytes, unlike a real camera, whose image
                    // changes from frame to frame.
                    shadowOf(camera).invokePreviewCallback(ByteArray(size.width * size.height * 3 / 2) { 0x80.toByte() })
                }
            }
        }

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
            // This sets a new random id on each launch, where a device keeps one stable value for
            // the app across runs.
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "%016x".format(Random.nextLong()))
            registerForMessaging(context)
            addCameras()
            // The person allows the camera when the KYC screens ask for it.
            shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
            // The device's Android Keystore, where the biometrics switch makes its key.
            Security.addProvider(DeviceKeyStore())
            Robolectric.setupContentProvider(AndroidContextProvider::class.java, "${context.packageName}.resources.AndroidContextProvider")
            // A new process has no image loader yet (the app's root sets its own): drop one that earlier tests in this JVM made.
            SingletonImageLoader.reset()
            // The device plays the app's raw sounds (the placeholders last 100 ms): Robolectric's player knows no media of its own.
            R.raw::class.java.fields.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${context.packageName}/${it.getInt(null)}"), ShadowMediaPlayer.MediaInfo(100, 0)) }
            return ActivityScenario.launch(launcherIntent(context))
        }

        /** The app's launcher activity, as the home screen opens it. */
        private fun launcherIntent(context: Context) = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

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
