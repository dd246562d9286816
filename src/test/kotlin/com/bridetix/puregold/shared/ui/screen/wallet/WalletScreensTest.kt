/*
 * Exercises the wallet features under Robolectric: cash-in amount limits and keypad, the cash-in
 * and payment QR codes, paying a scanned merchant, PIN checks, sending money with an OTP, and the
 * receive code. setUp starts Koin with the app's modules plus an inline module binding the
 * account, login, OTP, transfer and wallet repositories, signs in one account with a 500.00
 * balance and a PIN, then copies that account's wallet details from the server into the stored
 * wallet details. Tests take view models from Koin or render screens in the compose rule, wait on
 * their state with until or compose.waitUntil, and check balances directly on the server's Account
 * objects. One-off effects are gathered with collected in the collectors scope, which tearDown
 * cancels before stopAppKoin.
 */
package com.bridetix.puregold.shared.ui.screen.wallet

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import app.di2.getCacheModule
import app.di2.appModule
import app.wallet.di.transferUiModule
import app.wallet.di.walletDomainModule
import app.wallet.di.walletModule
import com.bridetix.puregold.shared.ui.screen.wallet.paymentpin.PWalletPaymentPINViewModel
import com.bridetix.puregold.shared.ui.screen.wallet.paymentpin.PaymentPinState
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel
import com.bridetix.puregold.shared.global.data.repository.wallet.account.WalletAccountRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.wallet.transfer.TransferRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.transfer.TransferRepositoryImpl
import com.bridetix.puregold.shared.ui.screen.wallet.transfer.TransferEffect
import com.bridetix.puregold.shared.ui.screen.wallet.transfer.WalletTransferScreen
import com.bridetix.puregold.shared.ui.screen.wallet.transfer.WalletTransferViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository as WalletAccountRepository
import app.di2.screenModule
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepositoryImpl
import com.bridetix.puregold.shared.ui.screen.wallet.cashin.CashInAmountScreen
import com.bridetix.puregold.shared.ui.screen.wallet.cashin.CashInAmountViewModel
import com.bridetix.puregold.shared.ui.screen.wallet.cashin.qr.CashInQrScreen
import com.bridetix.puregold.shared.ui.screen.wallet.payment.PaymentViewModel
import com.bridetix.puregold.shared.ui.screen.wallet.payment.qr.PaymentGenerateQrViewModel
import com.bridetix.puregold.shared.ui.screen.wallet.receive.ReceiveMoneyViewModel
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.Account
import stubs.StubServer
import stubs.collected
import stubs.composeHost
import stubs.until
import stubs.signIn
import stubs.startAppKoin
import stubs.stopAppKoin

/** The wallet screens' view models as the app's screenModule builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    /**
     * Tests read and change its state directly: balances, history, accounts, tokens and lastCode.
     */
    private val server = StubServer(0)
    private lateinit var koin: Koin
    private lateinit var ana: Account
    /**
     * Holds the coroutines that collect effects and events for the length of one test.
     */
    private val collectors = MainScope()

    /**
     * Placed outside the compose rule by its lower order, so it is set up first and torn down
     * last.
     */
    @get:Rule(order = 0)
    val host = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Before
    fun setUp() {
        // Firebase starts as at the app's launch: the error paths record through Crashlytics.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // getDataModule is left out here, so the inline module binds the repositories the wallet
        // view models need, each built from the graph's own dependencies.
        koin = startAppKoin(server, getCacheModule(), appModule, walletModule, walletDomainModule, transferUiModule, screenModule, module {
            single<AccountRepository> { AccountRepositoryImpl(get(), get(), get()) }
            single<WalletAccountRepository> { WalletAccountRepositoryImpl(get(), get(), get()) }
            single<TransferRepository> { TransferRepositoryImpl(get(), get()) }
            single<LoginRepository> { LoginRepositoryImpl(get(), get()) }
            single<OtpRepository> { OtpRepositoryImpl(get()) }
            single<WalletRepository> { WalletRepositoryImpl(get(), get(), get()) }
        })
        // Balance 500.0 and PIN 135790 are what the payment, PIN and transfer tests check against.
        ana = signIn(koin, server, Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123").apply { walletPin = "135790"; balance = 500.0; kycStatus = 1 })
        // Stores the server's wallet details the way the app's wallet screens read them, so view
        // models see the account's balance, eKYC status and wallet id.
        runBlocking {
            val wallet = koin.get<WalletRepository>()
            // The nested !! fails setUp if the server returns no wallet details.
            val details = wallet.getWalletDetails(null).last().data!!.data!!
            wallet.saveWalletDetails(PWalletDetailsModel(currentBalance = details.currentBalance, eKycStatus = details.eKycStatus, pWalletStat = details.pWalletStat, walletId = details.walletId))
        }
    }

    @After
    fun tearDown() {
        collectors.cancel()
        stopAppKoin(server)
    }


    /**
     * Types each character of amount as one keypad digit; an empty amount types nothing.
     */
    private fun cashIn(amount: String): CashInAmountViewModel =
        koin.get<CashInAmountViewModel>().apply { amount.forEach { enterDigit(it.toString()) } }

    @Test
    fun cashInAmountIsRefusedOutsideOneHundredToFortyThousand() {
        // Each pair is an amount and the message it should produce: empty, one below the minimum,
        // and one above the maximum.
        listOf(
            "" to "Please enter amount.",
            "99" to "The minimum amount you can cash in is 100",
            "40001" to "The maximum amount you can cash in is 40,000",
        ).forEach { (amount, message) ->
            val viewModel = cashIn(amount)
            // validateAmount returns false and stores the message in amountError.
            assertFalse(viewModel.validateAmount())
            assertEquals(message, viewModel.uiState.value.amountError)
        }
        // The two limits themselves, 100 and 40000, are accepted with no error.
        listOf("100", "40000").forEach { amount ->
            val viewModel = cashIn(amount)
            assertTrue(viewModel.validateAmount())
            assertNull(viewModel.uiState.value.amountError)
        }
    }

    /** On the launcher's 360x760 dp screen, with the amount's message up, each key typed is shown whole. */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun cashInAmountIsTypedOnTheKeysShownOnScreen() {
        // Taken from Koin and passed in, so the test can call validateAmount on the same instance
        // the screen uses.
        val viewModel = koin.get<CashInAmountViewModel>()
        compose.setContent { CashInAmountScreen(rememberNavController(), onClose = {}, viewModel = viewModel) }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Confirm")).fetchSemanticsNodes().isNotEmpty() }
        // Confirm with no amount shows the empty-amount message on screen.
        compose.onNodeWithText("Confirm").performClick()
        compose.onNodeWithText("Please enter amount.").assertIsDisplayed()
        "750".forEach { digit ->
            val key = compose.onNode(hasText("$digit") and hasClickAction())
            // A key's full height equals its height within the root to 0.5 px, so the key is not
            // clipped by the message above it.
            key.fetchSemanticsNode().run { assertEquals("key $digit", size.height.toFloat(), boundsInRoot.height, 0.5f) }
            key.performClick()
        }
        // Typing 7, 5, 0 shows the amount as ₱750.00.
        compose.onNodeWithText("₱750.00").assertIsDisplayed()
        // 750 lies within 100 to 40000, so the amount is valid.
        assertTrue(viewModel.validateAmount())
    }

    /** The cash-in code shows as a barcode and as a QR code; a tap on the barcode opens the barcode preview. */
    @Test
    fun aTapOnTheCashInBarcodeOpensTheBarcodePreview() {
        // The code is built for a 500 cash-in; the view model comes from Koin.
        compose.setContent { CashInQrScreen(onBackPressed = {}, navigateBackToDashboard = {}, amount = "500", denomination = "500", paymentMethod = "cash", viewModel = koin.get()) }
        // Both images carry the description "QR Code"; the wait is for both to be present.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("QR Code").fetchSemanticsNodes().size == 2 }
        // The first of the two is the barcode, whose tap opens the preview titled Barcode.
        compose.onAllNodesWithContentDescription("QR Code")[0].performClick()
        compose.onNodeWithText("Barcode").assertIsDisplayed()
    }

    @Test
    fun aScannedMerchantIsPaidFromTheWalletOnlyWithinTheBalance() {
        // An unknown merchant code is checked on its own instance, apart from the payment below.
        val unknown = koin.get<PaymentViewModel>()
        unknown.onQrScanned("MER9999")
        until { unknown.state.value.merchantError != null }
        assertEquals("Merchant not found.", unknown.state.value.merchantError)

        val pay = koin.get<PaymentViewModel>()
        pay.onQrScanned("MER0001")
        // Waits for both the wallet balance and the merchant lookup, since the amount checks need
        // the balance.
        until { pay.state.value.walletBalance != null && !pay.state.value.loadingMerchant }
        assertEquals("Ermita Branch Cashier 1", pay.state.value.merchant)
        pay.onAmountChanged("600")
        // 600 is over the 500.00 balance, so the amount is refused and confirm stays disabled.
        assertEquals("Insufficient wallet balance.", pay.state.value.paymentAmountError)
        assertFalse(pay.state.value.enableConfirmPayment)
        // 150 fits the balance, which enables confirm.
        pay.onAmountChanged("150")
        assertTrue(pay.state.value.enableConfirmPayment)
        pay.submitPayment()
        until { pay.state.value.paymentSucceed }
        // 500.00 - 150.00 = 350.00; the newest history entry is described by the merchant's name.
        assertEquals(350.0, ana.balance, 0.001)
        assertEquals("Ermita Branch Cashier 1", ana.history.first()["description"])
    }

    @Test
    fun aLoneDecimalPointTypedAsThePaymentAmountIsNoAmountYet() {
        val pay = koin.get<PaymentViewModel>()
        // A lone "." has no digits, so no amount is parsed and confirm stays off.
        pay.onAmountChanged(".")
        assertNull(pay.state.value.paymentAmount)
        assertFalse(pay.state.value.enableConfirmPayment)
    }

    /** Each digit as the PIN screen's keypad adds it to the PIN shown. */
    private fun PWalletPaymentPINViewModel.type(digits: String) = digits.forEach { updatePin(uiState.value.pin + it) }

    @Test
    fun aWrongWalletPinIsRefusedAndTheRightOneLetsThePaymentGoOn() {
        val pin = koin.get<PWalletPaymentPINViewModel>()
        // Collected before any PIN is checked, so each result is kept in order.
        val events = collectors.collected(pin.events)
        pin.type("000000")
        // 000000 is not the account's PIN, so the first event is an error message.
        pin.observeAuthStatus()
        until { events.isNotEmpty() }
        assertTrue(events.single() is PaymentPinState.ShowErrorMessage)
        // 135790 is the PIN set in setUp; the second event is AuthenticationSuccess.
        pin.type("135790")
        pin.observeAuthStatus()
        until { events.size == 2 }
        assertEquals(PaymentPinState.AuthenticationSuccess, events.last())
    }

    @Test
    fun moneyIsSentOnlyToAKnownWalletWithinTheBalanceAndWithItsOtp() {
        // The recipient account has to exist on the server before the lookup.
        addBen()
        val send = koin.get<WalletTransferViewModel>()
        val effects = collectors.collected(send.effects)
        // 600 is over the 500.00 balance, so the amount error is set.
        send.onAmountChanged("600")
        until { send.uiState.value.amountErrorMessage != null }
        assertEquals("Insufficient balance.", send.uiState.value.amountErrorMessage)
        send.onAmountChanged("50")
        until { send.uiState.value.transferAmount == "50" && send.uiState.value.amountErrorMessage == null }

        // A number that matches no account on the server; the lookup emits an error effect.
        send.updateMobileNumber("9170000000")
        send.lookupRecipient()
        until { effects.isNotEmpty() }
        assertTrue(effects.single() is TransferEffect.ShowErrorMessage)
        // Matches the second account's 09179876543 without its leading 0; the lookup emits a
        // confirmation with that account's name.
        send.updateMobileNumber("9179876543")
        send.lookupRecipient()
        until { effects.size == 2 }
        val recipient = (effects.last() as TransferEffect.ShowConfirmation).recipient
        assertEquals("Ben Cruz", recipient.name)

        // With the amount and recipient checked, the balance fetch moves the flow to OTP entry.
        send.fetchBalance()
        until { effects.size == 3 }
        assertEquals(TransferEffect.ProceedEnterOTP, effects.last())
        // A wrong OTP emits an error effect, and no money is sent.
        send.submitTransfer(recipient.name, recipient.walletId.orEmpty(), "000000")
        until { effects.size == 4 }
        assertTrue(effects.last() is TransferEffect.ShowErrorMessage)
        // lastCode is the OTP the server last issued, so the transfer goes through and a receipt
        // follows.
        send.submitTransfer(recipient.name, recipient.walletId.orEmpty(), server.lastCode!!)
        until { effects.size == 5 }
        assertEquals("50", (effects.last() as TransferEffect.ShowReceipt).receipt!!.amount)
        // 500.00 - 50.00 = 450.00.
        assertEquals(450.0, ana.balance, 0.001)
    }

    /** A second account, Ben's, that money can be sent to. */
    private fun addBen() {
        // Added straight to the server's accounts with its own id, number and PIN; the first and
        // last names form the recipient name the lookup returns.
        server.state.accounts += Account(server.state.nextId(), "09179876543", "ben@example.com", "Secret123").apply {
            walletPin = "246802"; profile["first_name"] = "Ben"; profile["last_name"] = "Cruz"
        }
    }

    /** The home's "Send money" screen: a known number and an amount, Next, the recipient confirmed, the OTP typed, the receipt. */
    @Test
    fun theTransferScreenSendsWithTheOtpAndShowsTheReceipt() {
        addBen()
        // The screen gets its view model itself; no view model is passed in.
        compose.setContent { WalletTransferScreen(onBackPressed = {}) }
        fun shown(matcher: SemanticsMatcher) = compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Mobile Number").performTextInput("9179876543")
        compose.onNodeWithText("Amount").performTextInput("50")
        // Next is enabled only once a number and an amount are both entered.
        shown(hasText("Next") and isEnabled())
        compose.onNodeWithText("Next").performClick()
        // Matched as a substring, since the confirmation text holds more than this phrase.
        shown(hasText("Send ₱50 to Ben Cruz", substring = true))
        compose.onNodeWithText("Confirm").performClick()
        shown(hasText("Enter OTP"))
        // The OTP field is found as the text field inside the dialog, so fields on the screen
        // behind it are not matched.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput(server.lastCode!!)
        compose.onNodeWithText("Submit").performClick()
        shown(hasText("Transfer Successful"))
        // Same 50.00 deduction as the view model test: 450.00 left.
        assertEquals(450.0, ana.balance, 0.001)
    }

    @Test
    fun aPaymentQrCodeIsGeneratedForTheWallet() {
        val qr = koin.get<PaymentGenerateQrViewModel>()
        // The QR request starts when the view model is created; the wait ends on either result.
        until { qr.uiState.value.referenceNo != null || qr.uiState.value.errorMessage != null }
        assertNull(qr.uiState.value.errorMessage)
        // Generated reference numbers begin with PAY.
        assertTrue(qr.uiState.value.referenceNo!!.startsWith("PAY"))
    }

    @Test
    fun aPaymentQrCodeAskedForAgainAfterAFailedRequestIsShown() {
        // Copies and clears the server's tokens in one synchronized block on server.state, so the
        // first request fails and the saved tokens can be restored.
        val tokens = synchronized(server.state) { server.state.tokens.toMap().also { server.state.tokens.clear() } }
        val qr = koin.get<PaymentGenerateQrViewModel>()
        until { qr.uiState.value.errorMessage != null }
        // Puts the same tokens back under the same lock, so the next request is authorised.
        synchronized(server.state) { server.state.tokens.putAll(tokens) }
        // Asks for the QR code again; the error is expected to be cleared and a reference number
        // set.
        qr.observeGenerateQrState()
        until { qr.uiState.value.referenceNo != null }
        assertNull(qr.uiState.value.errorMessage)
    }

    @Test
    fun theReceiveQrCodeNamesTheAccountsOwnWallet() {
        val receive = koin.get<ReceiveMoneyViewModel>()
        // The receive code is produced when the view model is created.
        until { receive.stateFlow.value.qrCode != null }
        // The code text includes the signed-in account's wallet id.
        assertTrue(receive.stateFlow.value.qrCode!!.contains(ana.walletId))
    }
}
