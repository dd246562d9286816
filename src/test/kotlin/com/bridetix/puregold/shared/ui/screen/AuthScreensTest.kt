/*
 * Drives the sign-in view models (mobile OTP, forgot password, PIN log-in, password log-in and
 * wallet PIN), resolved from Koin built out of the app, telemetry, cache, screen, data and wallet
 * modules. One account is created with the test instance and added to server.state in setUp. Tests
 * change its fields and, after a flow ends, read them back to see what the server stored. Each
 * test calls view model methods, waits with the local until for a state or a collected event, then
 * asserts. Events are caught by an async collector on Dispatchers.Unconfined, started before the
 * action that sends them, so the first event is not lost.
 */
package com.bridetix.puregold.shared.ui.screen

import android.os.Looper
import app.di2.appModule
import app.di2.getDataModule
import app.di2.getCacheModule
import app.wallet.di.walletModule
import app.telemetry.telemetryModule
import app.di2.screenModule
import api.endpoints.ApiService
import com.bridetix.puregold.shared.global.data.model.params.auth.VerifyMobileNoParams
import com.bridetix.puregold.shared.ui.screen.auth.password.AuthPasswordViewModel
import com.bridetix.puregold.shared.ui.screen.auth.password.PasswordStep
import com.bridetix.puregold.shared.ui.navigation.RouteDashboard
import com.bridetix.puregold.shared.ui.screen.auth.pin.PinViewModel
import com.bridetix.puregold.shared.ui.screen.common.pin.PinState
import com.bridetix.puregold.shared.ui.screen.common.pin.PinViewModel as WalletPinViewModel
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.ui.screen.auth.forgotpassword.ForgotPasswordViewModel
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.MobileOtpStep
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.MobileVerificationCodeEvent
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.OtpMobileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Account
import stubs.StubServer
import stubs.startAppKoin
import stubs.stopAppKoin
import java.time.Duration

/** The sign-in screens' view models, built by the app's Koin modules, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    /**
     * New for each test, since JUnit builds one instance per test method.
     */
    private val server = StubServer(0)
    private lateinit var koin: Koin
    /**
     * Built with the instance, before setUp, with an id from the same server state; the tests set
     * walletPin, kycStatus and loyaltyCard on this object and read the server's writes back from
     * it.
     */
    private val account = Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123")

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Uses the app's own data and wallet modules for the repositories, not a hand-built
        // module.
        koin = startAppKoin(server, appModule, telemetryModule, getCacheModule(), screenModule, getDataModule(), walletModule)
        // Added after Koin starts; the server keeps this very object, so later changes to it reach
        // the server.
        server.state.accounts += account
    }

    @After
    fun tearDown() {
        stopAppKoin(server)
    }

    /** Runs the main looper (where viewModelScope runs) until the condition holds. */
    private fun until(tick: Duration = Duration.ZERO, condition: () -> Boolean) {
        // At most 1000 rounds with a 10 ms sleep each, so the wait gives up after about ten
        // seconds of real time plus the looper work.
        repeat(1000) {
            // idleFor runs the main looper's due tasks and moves its clock by tick; zero runs only
            // what is due now, while 100 ms per round advances delayed work, up to 100 seconds of
            // looper time across all rounds.
            shadowOf(Looper.getMainLooper()).idleFor(tick)
            if (condition()) return
            Thread.sleep(10)
        }
        // Reached only when the condition never held, which fails the test.
        fail("timed out")
    }

    @Test
    fun otpCountdownResendAndWrongCode() {
        val otp = koin.get<OtpMobileViewModel>()
        // Started before the step is set, so the Verified event is captured as the first one.
        val verified = CoroutineScope(Dispatchers.Unconfined).async { otp.events.first() }
        otp.setVerificationState(MobileOtpStep.Verification, refCode = "", mobileNo = "09181112222")
        // The countdown starts from 60, and resend stays off while it runs.
        until { otp.state.value.resendTimer == 60 }
        assertFalse(otp.state.value.enableResend)
        // Moving the looper clock 62 seconds runs the countdown past zero with no real waiting;
        // resend is then on and the timer is cleared to null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62))
        assertTrue(otp.state.value.enableResend)
        assertEquals(null, otp.state.value.resendTimer)

        otp.sendOtp()
        // sendOtp has finished once a reference code is set and loading has ended; the new
        // countdown turns resend off again.
        until { !otp.state.value.refCode.isNullOrEmpty() && !otp.state.value.showLoading }
        assertFalse(otp.state.value.enableResend)
        val code = server.lastCode!!

        // A code certain to be wrong: 111111 if the real code is 000000, otherwise 000000.
        otp.onOtpChanged(if (code == "000000") "111111" else "000000")
        otp.submitOtp()
        until { otp.state.value.errorMessage != null }
        // A wrong code clears the entered digits.
        assertEquals("", otp.state.value.otpCode)
        // Resets the error state before the right code is entered.
        otp.resetState()

        otp.onOtpChanged(code)
        // Six entered digits mark the code complete.
        assertTrue(otp.state.value.has6DigitCode)
        otp.submitOtp()
        until { verified.isCompleted }
        // The Verified event carries a non-empty referralCode.
        assertTrue((runBlocking { verified.await() } as MobileVerificationCodeEvent.Verified).referralCode.isNotEmpty())
    }

    @Test
    fun forgotPasswordByMobileOtpAndItsPasswordRules() {
        val otp = koin.get<OtpMobileViewModel>()
        val verified = CoroutineScope(Dispatchers.Unconfined).async { otp.events.first() }
        // The ChangePassword step uses the seeded account's number, and its Verified event's
        // referralCode becomes the reset token below.
        otp.setVerificationState(MobileOtpStep.ChangePassword, refCode = "", mobileNo = "09171234567")
        otp.sendOtp()
        until { !otp.state.value.refCode.isNullOrEmpty() && !otp.state.value.showLoading }
        otp.onOtpChanged(server.lastCode!!)
        otp.submitOtp()
        until { verified.isCompleted }
        val token = (runBlocking { verified.await() } as MobileVerificationCodeEvent.Verified).referralCode

        val reset = koin.get<ForgotPasswordViewModel>()
        // The reset takes the OTP's referralCode as its token, together with the account's email.
        reset.updateTokenAndEmail(token, "ana@example.com")
        var saved = false
        // Seven characters, below the ten the rules require.
        reset.updatePassword("Short1!")
        reset.updateConfirmPassword("Short1!")
        reset.savePassword { saved = true }
        // The assertion follows with no wait, so savePassword checks the rules synchronously.
        assertEquals("Password must be 10 characters or more.", reset.uiState.value.passwordErrorMessage)
        // Twelve characters now, but the confirmation still holds the short password, so the match
        // check fails.
        reset.updatePassword("Longenough1!")
        reset.savePassword { saved = true }
        assertEquals("Password does not match.", reset.uiState.value.passwordErrorMessage)
        // Long enough and matching, but with no capital letter.
        reset.updatePassword("longenough1!")
        reset.updateConfirmPassword("longenough1!")
        reset.savePassword { saved = true }
        assertEquals("Password must have uppercase letter.", reset.uiState.value.passwordErrorMessage)

        // Meets every rule above; saved turns true only once the reset call completes.
        reset.updatePassword("Newsecret12!")
        reset.updateConfirmPassword("Newsecret12!")
        reset.savePassword { saved = true }
        until { saved }
        val login = koin.get<LoginRepository>()
        // Logging in with the new password returns a token, so the server stored it.
        val result = runBlocking { login.loginMobileNo(LoginMobileNoParams("09171234567", "Newsecret12!")).last() }
        assertNotEquals(null, result.data?.data?.token)
    }

    @Test
    fun pinLogInRefusesAWrongPinThenOpensTheDashboard() {
        // The PIN the server checks entries against.
        account.walletPin = "123456"
        val login = koin.get<LoginRepository>()
        // Saves the log-in, since the PIN screen reads its email from the stored log-in.
        runBlocking { login.saveLoginResponse(login.loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!!) }
        val pin = koin.get<PinViewModel>()
        until { pin.uiState.value.email == "ana@example.com" }
        // What the dashboard's first requests would send: the session token as the navigation arrives.
        val dashboard = CoroutineScope(Dispatchers.Unconfined).async { pin.eventFlow.first() to koin.get<ApiService>().sessionToken }

        "654321".forEach { pin.setPin(pin.uiState.value.pinInput + it) }
        assertTrue(pin.uiState.value.has6Digit)
        pin.submitPin()
        until { pin.uiState.value.errorMessage != null }
        // The wrong PIN gives this message and clears the input.
        assertEquals("Oops! That PIN didn't work. Please try entering it again.", pin.uiState.value.errorMessage)
        assertEquals("", pin.uiState.value.pinInput)
        // Resets the state before the right PIN goes in.
        pin.resetState()

        pin.setPin("123456")
        pin.submitPin()
        until { dashboard.isCompleted }
        val (navigation, session) = runBlocking { dashboard.await() }
        // The navigation goes to the dashboard, and ApiService already holds a session token by
        // the time the event arrives.
        assertEquals(RouteDashboard, navigation.route)
        assertNotEquals(null, session)
    }

    @Test
    fun passwordLogInAfterTheMobileCodeRefusesAWrongPasswordAndANewNumberGoesOnToRegister() {
        // kycStatus 1 and a wallet PIN give the account the verified status and wallet that the
        // log-in reports below.
        account.kycStatus = 1
        account.walletPin = "135790"
        val sent = runBlocking { koin.get<OtpRepository>().verifyMobileNo(VerifyMobileNoParams("09171234567")).last() }
        val entry = koin.get<AuthPasswordViewModel>()
        // The number goes in without its leading zero; before the code is verified the step is
        // Confirmation.
        entry.initialize("9171234567", sent.data!!.data!!.referenceCode!!, review = false)
        assertEquals(PasswordStep.Confirmation, entry.uiState.value.state)
        entry.verifyLoginOtp(server.lastCode!!)
        // A number that belongs to an account moves on to the Login step.
        until { entry.uiState.value.state == PasswordStep.Login }

        // A number that no account holds goes on to registration after its code.
        val newcomer = koin.get<AuthPasswordViewModel>()
        // The newcomer gets its own send and therefore its own code, read next through lastCode.
        val code = runBlocking { koin.get<OtpRepository>().verifyMobileNo(VerifyMobileNoParams("09181112222")).last() }
        newcomer.initialize("9181112222", code.data!!.data!!.referenceCode!!, review = false)
        newcomer.verifyLoginOtp(server.lastCode!!)
        // No account holds 09181112222, so the step becomes Register.
        until { newcomer.uiState.value.state == PasswordStep.Register }

        entry.updateLoginPassword("Wrong12345!")
        // Typing a password enables the log-in button, even a wrong one.
        assertTrue(entry.uiState.value.enableLoginButton)
        entry.login("9171234567", entry.uiState.value.loginPassword!!)
        until { entry.uiState.value.errorMessage != null }
        // The server's refusal message reaches the error field unchanged.
        assertEquals("Incorrect mobile number or password.", entry.uiState.value.errorMessage)
        entry.clearErrorMessage()

        entry.login("9171234567", "Secret123")
        until { entry.uiState.value.isLoggedIn }
        // isVerified matches the kycStatus of 1, and hasWallet follows the wallet PIN set at the
        // start.
        assertEquals(1, entry.uiState.value.isVerified)
        assertTrue(entry.uiState.value.hasWallet)
        // A successful log-in leaves the session token on the client.
        assertNotEquals(null, koin.get<ApiService>().sessionToken)
    }

    @Test
    fun anAccountWhoseKycHasNotStartedIsLedToTheVerificationAfterLogIn() {
        val entry = koin.get<AuthPasswordViewModel>()
        // Empty reference with review = true; no code is checked before logging in.
        entry.initialize("9171234567", "", review = true)
        entry.login("9171234567", "Secret123")
        until { entry.uiState.value.isLoggedIn }
        // The seeded account never had kycStatus set, so after log-in the step is Verification.
        assertEquals(PasswordStep.Verification, entry.uiState.value.state)
    }

    @Test
    fun walletPinRefusesASequentialOrUnmatchedPinThenIsSetAndChanged() {
        runBlocking {
            val login = koin.get<LoginRepository>()
            val response = login.loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!!
            login.saveLoginResponse(response)
            // The token goes straight to ApiService, so the wallet calls carry the session.
            koin.get<ApiService>().setToken(response.token)
        }
        val create = koin.get<WalletPinViewModel>()
        // Set before refreshAccount, which reads the account back from the server.
        account.loyaltyCard = "7001234567"
        create.setFlowState(PinState.CreatePin)
        create.refreshAccount()
        // Waits until the account has loaded with the card present, before any PIN is entered.
        until { create.uiState.value.hasLoyaltyCard && !create.uiState.value.initializing }
        // Started before any digit goes in, so the created event is caught.
        val created = CoroutineScope(Dispatchers.Unconfined).async { create.eventFlow.first() }
        "123456".forEach { create.onDigitEntered(create.uiState.value.pinInput + it) }
        // A 100 ms tick moves the looper clock each round so that delayed work runs; "123456" is
        // refused as sequential.
        until(Duration.ofMillis(100)) { !create.uiState.value.showLoading }
        assertEquals("Please avoid using sequential numbers", create.uiState.value.pinErrorMessage)
        // A refused PIN does not move on to the confirmation entry.
        assertFalse(create.uiState.value.confirmPin)

        create.clearInputs()
        "135790".forEach { create.onDigitEntered(create.uiState.value.pinInput + it) }
        until(Duration.ofMillis(100)) { create.uiState.value.confirmPin }
        "135791".forEach { create.onDigitEntered(create.uiState.value.pinInput1 + it) }
        assertEquals("Pin does not match. Please try again", create.uiState.value.pinErrorMessage)
        create.deleteLastDigit()
        // Dropping the last digit and adding 0 gives 135790, which matches the first entry.
        create.onDigitEntered(create.uiState.value.pinInput1 + "0")
        until { created.isCompleted }
        // The server has written the new PIN onto the account object.
        assertEquals("135790", account.walletPin)

        val change = koin.get<WalletPinViewModel>()
        // The change starts from CreateNewPin and calls no account refresh.
        change.setFlowState(PinState.CreateNewPin)
        val changed = CoroutineScope(Dispatchers.Unconfined).async { change.eventFlow.first() }
        "246801".forEach { change.onDigitEntered(change.uiState.value.pinInput + it) }
        until(Duration.ofMillis(100)) { change.uiState.value.confirmPin }
        "246801".forEach { change.onDigitEntered(change.uiState.value.pinInput1 + it) }
        // Entering the same PIN twice completes the change.
        until { changed.isCompleted }
        // The server holds the changed PIN.
        assertEquals("246801", account.walletPin)
    }

}
