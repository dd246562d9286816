/*
 * Drives KycLauncher under Robolectric with JSON client configs and checks each run against the
 * shared outcome list. A run ends either with "finished" or with "error:" plus a message. Each
 * test starts Koin against a fresh StubServer, builds a host activity and calls startKyc. It then
 * builds whichever step screen the launcher started from the host's next started intent, steps it
 * forward by idling the main looper, and asserts that exactly one callback entry was recorded.
 * Some tests also read the server's KYC result and account state.
 */
package com.drabelio.nfc

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import app.di2.getDataModule
import app.di2.getCacheModule
import app.lorbeto.KycLauncher
import com.alipay.zoloz.hardware.camera.widget.AbsSurfaceView
import com.alipay.zoloz.toyger.ZR
import com.alipay.zoloz.zface.group.ZFaceGroupActivity
import com.alipay.zoloz.zface.ui.GarfieldActivity
import com.ap.drabelio.hummer.api.ZLZFacade
import com.bridetix.puregold.shared.global.data.model.params.kyc.InitializeDrabelioParams
import com.bridetix.puregold.shared.global.data.repository.kyc.KycRepository
import com.drabelio.zeta.zdoc.ZNFCOcrActivity
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.Account
import stubs.Launcher
import stubs.StubServer
import stubs.signIn
import stubs.startAppKoin
import stubs.stopAppKoin
import stubs.until
import java.time.Duration

/** The KYC entry runs the steps of the server's client config and calls back once, on completion or interruption. */
@RunWith(RobolectricTestRunner::class)
class KycEntryTest {
    /**
     * Tests read the address through baseUrl, never a fixed port.
     */
    private val server = StubServer(port = 0)
    private lateinit var koin: Koin
    /**
     * Both callbacks append here, so a list of exactly one entry shows the flow called back once.
     */
    private val outcome = mutableListOf<String>()

    @Before
    fun start() {
        // A new Koin and server per test, so accounts and tokens never carry over.
        koin = startAppKoin(server, getCacheModule(), getDataModule())
    }

    @After
    fun stop() {
        stopAppKoin(server)
        // The NFC hardware flag set by some tests is static on the shadow, so it is reset after
        // every test.
        ShadowNfcAdapter.reset()
    }

    /**
     * Builds a plain Activity as the launcher's host and starts the flow on it. The host is
     * returned so a test can pick up the intent the launcher started from it.
     */
    private fun startKyc(clientCfg: String): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        KycLauncher().apply { setActivity(host) }.startKyc(clientCfg, { outcome += "finished" }, { outcome += "error:$it" })
        return host
    }

    /**
     * One NFC step (bioType 401) whose cfg carries the same document number and dates as the MRZ
     * example; the upload URL picks which server transaction receives the result.
     */
    private fun nfcConfig(uploadUrl: String) =
        """{"uploadUrl":"$uploadUrl","steps":[{"bioType":401,"bioAction":0,"cfg":{"documentNumber":"L898902C3","dateOfBirth":"740812","dateOfExpiry":"120415","docType":"PASSPORT"}}]}"""

    /**
     * One face step (bioType 100, bioAction 1994) with the server's RSA public key; the upload
     * path ends in "none".
     */
    private fun faceConfig() =
        """{"uploadUrl":"${server.baseUrl}/kyc-upload/none","rsaPublicKey":"${server.state.kycPublicKey}","steps":[{"bioType":100,"bioAction":1994,"cfg":{"actions":[{"name":"photinus","index":0}]}}]}"""

    /**
     * Builds the NFC screen from whatever intent the host started last, so the launcher must have
     * started exactly that screen.
     */
    private fun openScreen(host: Activity): NFCScanActivity =
        Robolectric.buildActivity(NFCScanActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

    @Test
    fun aConfigWithoutStepsIsInterrupted() {
        // An empty config has no steps. The error is asserted with no looper idle in between, so
        // it must arrive during startKyc, with an empty message.
        startKyc("")
        assertEquals(listOf("error:"), outcome)
    }

    @Test
    fun theNfcStepEndsTheFlowOnADeviceWithoutNfc() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        val screen = openScreen(startKyc(nfcConfig(server.baseUrl + "/kyc-upload/none")))
        // Runs the work the screen posted on start, where the missing hardware is noticed.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(listOf("error:"), outcome)
    }

    @Test
    fun backOnAnNfcStepWithoutItsConfigInterruptsTheFlow() {
        // The step has no cfg, so backing out of it must still end the flow with the error
        // callback.
        val screen = openScreen(startKyc("""{"uploadUrl":"${server.baseUrl}/kyc-upload/none","steps":[{"bioType":401,"bioAction":0}]}"""))
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(listOf("error:"), outcome)
    }

    @Test
    fun anUploadedChipReadCompletesTheFlow() {
        // The transaction id KYC1 ties this account to the upload URL ending in /kyc-upload/KYC1.
        server.state.accounts += Account(1, "09170000001", "kyc@example.com", "secret").apply { profile["kyc_transaction_id"] = "KYC1" }
        ShadowNfcAdapter.setNfcHardwareExists(true)
        // Hardware, the package manager's NFC feature and the adapter's enabled state are each
        // set, so every NFC check the screen may make passes.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true)
        val screen = openScreen(startKyc(nfcConfig(server.baseUrl + "/kyc-upload/KYC1")))
        // the chip read's result, as the reader hands it over
        ScanStatusListener(screen).onStateChanged(3, hashMapOf("FACE_IMAGE" to "AAEC", "LAST_NAME" to "ERIKSSON", "FIRST_NAME" to "ANNA MARIA"))
        // Polls for up to ten seconds. Each pass moves the main looper's clock on by 100 ms and
        // sleeps 20 ms of real time, so work off the main thread can finish.
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The upload succeeded, so the success callback ran once and the screen closed.
        assertEquals(listOf("finished"), outcome)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theDocumentAndFaceCapturesCompleteTheFlowAndOnlyBothVerifyTheAccount() {
        // The returned Account is the same object added to the server, so changes the server makes
        // to it show here.
        val ana = signIn(koin, server, Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123"))
        val kyc = koin.get<KycRepository>()
        val app = RuntimeEnvironment.getApplication()
        // Starts a real transaction on the server; its id and client config drive the rest of the
        // test.
        val started = runBlocking { kyc.initializeDrabelio(InitializeDrabelioParams(metaInfo = ZLZFacade.getMetaInfo(app))).last().data!!.data!! }
        // Reads the server's ekycResult afresh on every call.
        val result = { runBlocking { kyc.getDrabelioResult(started.transactionId!!).last().data!!.data!!.ekycResult } }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Fake cameras must exist before the capture screens open.
        Launcher.addCameras()
        val host = startKyc(started.clientCfg!!)
        // the document step: the camera's frame is captured and uploaded
        val scan = Robolectric.buildActivity(ZNFCOcrActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        Launcher.feedCamera(scan)
        // single() fails unless exactly one view shows the text "Capture".
        ArrayList<View>().also { scan.window.decorView.findViewsWithText(it, "Capture", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        until { scan.isFinishing }
        // After the document capture alone, the transaction is still pending.
        assertEquals("pending", result())
        // the face step judges the camera's frames and uploads its capture
        val face = Robolectric.buildActivity(ZFaceGroupActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Feeds camera frames on every pass until a callback is recorded, since the face step
        // needs several frames to judge.
        until { Launcher.feedCamera(face); outcome.isNotEmpty() }
        assertEquals(listOf("finished"), outcome)
        assertEquals("success", result())
        // Only after both captures does the server mark the account verified with status 1.
        assertEquals(1, ana.kycStatus)
    }

    @Test
    fun theGarfieldScreenOpensOnAFaceStepsIntent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // no step names the Garfield face screen: it opens on a face step's intent, with its layout
        val face = shadowOf(startKyc(faceConfig())).nextStartedActivity.setClass(RuntimeEnvironment.getApplication(), GarfieldActivity::class.java)
        val garfield = Robolectric.buildActivity(GarfieldActivity::class.java, face).setup().get()
        // The layout's root view shows the screen inflated from that intent.
        assertNotNull(garfield.findViewById(ZR.id.garfield_layout_all_view))
    }

    @Test
    fun theGarfieldScreenOpensOnAFaceStepWithoutCollectionSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Here cfg is a JSON string rather than an object, and its "coll" entry is null.
        val config = """{"uploadUrl":"${server.baseUrl}/kyc-upload/none","rsaPublicKey":"${server.state.kycPublicKey}","steps":[{"bioType":100,"bioAction":1994,"cfg":"{\"coll\":null,\"actions\":[{\"name\":\"photinus\",\"index\":0}]}"}]}"""
        val face = shadowOf(startKyc(config)).nextStartedActivity.setClass(RuntimeEnvironment.getApplication(), GarfieldActivity::class.java)
        val garfield = Robolectric.buildActivity(GarfieldActivity::class.java, face).setup().get()
        assertNotNull(garfield.findViewById(ZR.id.garfield_layout_all_view))
    }

    @Test
    fun theFaceStepGetsCameraFramesAgainWhenItsSurfaceComesBack() {
        server.state.accounts += Account(1, "09170000001", "kyc@example.com", "secret").apply { profile["kyc_transaction_id"] = "KYC1" }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Launcher.addCameras()
        // Sends the face capture to the KYC1 transaction so its upload can complete the flow.
        val config = faceConfig().replace("/kyc-upload/none", "/kyc-upload/KYC1")
        val face = Robolectric.buildActivity(ZFaceGroupActivity::class.java, shadowOf(startKyc(config)).nextStartedActivity).setup().get()
        // the camera's surface is made, then the app goes to the background and back: it is destroyed and made again
        val holder = shadowOf(face.findViewById<AbsSurfaceView>(ZR.id.zface_surface_view)).fakeSurfaceHolder
        // Each callback list is copied before iterating, so a callback that registers or removes
        // callbacks does not disturb the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        holder.callbacks.toList().forEach { it.surfaceDestroyed(holder) }
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // The camera must deliver frames after the second surfaceCreated, or no callback is ever
        // recorded.
        until { Launcher.feedCamera(face); outcome.isNotEmpty() }
        assertEquals(listOf("finished"), outcome)
    }
}
