/*
 * Tests bill payment and mobile load purchase under Robolectric, with Koin built from the app's
 * modules and walletModule against a StubServer. setUp starts Firebase and Koin before each test
 * and tearDown stops them, so every test gets fresh view models. JUnit also creates a new instance
 * per test, so every test gets a new server as well. Most tests work on view models directly: a
 * category or biller is saved through one view model, and the next one, taken from Koin, reads it.
 * They wait on state with until and check balances against the signed-in account's record on the
 * server. One test instead renders the bills pay routes in a NavHost and drives the form, confirm
 * dialog and PIN keypad through the Compose test rule.
 */
package com.bridetix.puregold.shared.ui.screen.services

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.jaldetia.nav.addBillsPayRoutes
import app.wallet.di.walletModule
import com.bridetix.puregold.shared.ui.navigation.RouteBillsPaymentAccount
import com.bridetix.puregold.shared.ui.navigation.RouteHomeScreen
import org.junit.Rule
import org.robolectric.annotation.Config
import stubs.composeHost
import app.di2.appModule
import app.di2.getDataModule
import app.di2.getCacheModule
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.ui.screen.services.billspayment.account.BillsPaymentViewModel
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import stubs.Account
import app.di2.screenModule
import com.bridetix.puregold.shared.ui.screen.services.billspayment.billers.BillsPaymentBillersViewModel
import com.bridetix.puregold.shared.ui.screen.services.billspayment.categories.BillsPaymentCategoriesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.bridetix.puregold.shared.global.data.local.preferences.jaldetia.JaldeTiaPreferences
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTiaPayment
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTiaReceipt
import com.bridetix.puregold.shared.ui.navigation.RouteOnlinePayment
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.JaldeTiaAmount
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.JaldeTiaEvent
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.JaldeTiaViewModel
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.payment.JaldeTiaPaymentEvent
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.payment.JaldeTiaPaymentViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import stubs.signIn
import stubs.startAppKoin
import stubs.stopAppKoin
import stubs.until

/** The bills payment screens' view models as the app's screenModule builds them, against the stand-in server. */
/** And the JaldeTia buy load form and payment. */
@RunWith(RobolectricTestRunner::class)
class BillsPaymentTest {
    /**
     * A new instance comes with each test, since JUnit creates the test class once per test
     * method.
     */
    private val server = StubServer(0)
    private lateinit var koin: Koin

    /**
     * The outer rule, wrapping the compose rule's setup and teardown.
     */
    @get:Rule(order = 0)
    val host = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Before
    fun setUp() {
        // Firebase starts as at the app's launch: the error paths record through Crashlytics.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Koin is started per test, after Firebase, because the error paths report through
        // Crashlytics.
        koin = startAppKoin(server, getCacheModule(), appModule, getDataModule(), walletModule, screenModule)
    }

    @After
    fun tearDown() {
        stopAppKoin(server)
    }

    @Test
    fun aCategoryChosenListsItsBillers() {
        val categories = koin.get<BillsPaymentCategoriesViewModel>()
        until { categories.uiState.value.categories?.isNotEmpty() == true }
        // The categories must arrive in exactly this order.
        assertEquals(listOf("Electric Utility", "Water Utility", "Transportation"), categories.uiState.value.categories!!.map { it.categoryName })
        var chosen = false
        // The callback runs once the preference is saved, and the billers view model created
        // afterwards reads that saved category.
        categories.saveBillerPreference("Water Utility") { chosen = true }
        until { chosen }
        val billers = koin.get<BillsPaymentBillersViewModel>()
        until { billers.uiStateFlow.value.billers != null }
        assertEquals("Water Utility", billers.uiStateFlow.value.category)
        // The billers come grouped in a map, so its values are flattened before comparing tags;
        // exactly one biller is expected for the category.
        assertEquals(listOf("MWCI"), billers.uiStateFlow.value.billers!!.values.flatten().map { it.billerTag })
    }

    /** Ana, with 500 in her wallet, signed in. */
    private fun signIn(): Account =
        signIn(koin, server, Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123").apply { walletPin = "135790"; balance = 500.0 })

    @Test
    fun aBillPaidFromTheWalletGivesItsReceipt() {
        val ana = signIn()
        var chosen = false
        // Saves the biller that the payment view model loads its fields from; the wait on chosen
        // ensures the save happened before that view model is created.
        koin.get<BillsPaymentBillersViewModel>().saveCategory("MERALCO") { chosen = true }
        until { chosen }
        val pay = koin.get<BillsPaymentViewModel>()
        // No favourite is given, so the fields start empty; the wait covers the two bill fields
        // and the wallet balance, which load separately.
        pay.loadFavorite(null)
        until { pay.billFieldsFlow.value.size == 2 && pay.uiStateFlow.value.walletState.walletBalance != null }
        pay.setFieldValue(0, "12345")
        pay.setFieldValue(1, "Ana Cruz")
        // 490 and the service charge of 15 is more than the wallet holds.
        pay.onAmountChanged("490")
        // 490 + 15 = 505, which is over the balance of 500, so this payment is refused.
        pay.onPayClicked()
        until { pay.uiStateFlow.value.errorMessage != null }
        assertEquals("Insufficient balance.", pay.uiStateFlow.value.errorMessage)
        // The error is cleared so the next until waits for a new message rather than passing at
        // once on this one.
        pay.clearError()
        pay.onAmountChanged("100")
        // 100 + 15 = 115 now fits the balance, but the five-digit account number breaks the
        // biller's rule.
        pay.onPayClicked()
        // The biller's account-number rule, as the server words it.
        until { pay.uiStateFlow.value.errorMessage != null }
        assertEquals("Account Number must be 10 characters.", pay.uiStateFlow.value.errorMessage)
        // Cleared for the same reason: the next wait is for a reference number, and a stale error
        // must not remain in state.
        pay.clearError()
        pay.setFieldValue(0, "1234567890")
        pay.onPayClicked()
        // The reference number appears once the payment is created, and it is needed to start the
        // payment itself.
        until { pay.uiStateFlow.value.partnerReferenceNo != null }
        pay.startEcPayPayment(pay.uiStateFlow.value.partnerReferenceNo!!)
        val receipts = koin.get<BillsPreferences>()
        // The receipt is written to BillsPreferences only when the payment completes, so its
        // presence marks the end of the payment.
        until { runBlocking { receipts.observeSelectedBill().first() } != null }
        // The amount plus the biller's service charge of 15.
        assertEquals(385.0, ana.balance, 0.001)
        val receipt = runBlocking { receipts.observeSelectedBill().first()!! }
        // The receipt's amount includes the service charge: 100 + 15 = 115, and 500 − 115 leaves
        // the 385 checked above.
        assertEquals(115.0, receipt.amount!!, 0.001)
        assertEquals("1234567890", receipt.firstField)
    }

    /** The account form's Confirm asks for the wallet PIN, which refuses a wrong one; the bill is paid after the right one. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aBillIsPaidFromTheWalletAfterItsPin() {
        val ana = signIn()
        var chosen = false
        koin.get<BillsPaymentBillersViewModel>().saveCategory("MERALCO") { chosen = true }
        until { chosen }
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = RouteHomeScreen) {
                // Home navigates straight to the account route, so that screen is reached through
                // navigation with home beneath it on the back stack, as it is in the app.
                composable<RouteHomeScreen> { LaunchedEffect(Unit) { nav.navigate(RouteBillsPaymentAccount(null)) } }
                addBillsPayRoutes(nav)
            }
        }
        // The view model's waits run on the main looper's clock, which until moves on.
        fun shown(text: String) = until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // The dialogs' buttons show their labels a moment after they appear.
        fun tap(text: String) = compose.mainClock.advanceTimeBy(1000).also { compose.onNodeWithText(text).performClick() }
        // Each digit is matched by its text together with a click action, so the tap lands on the
        // keypad key and not on other text showing that digit.
        fun pin(digits: String) = digits.forEach { compose.onNode(hasText(it.toString()) and hasClickAction()).performClick() }
        shown("Account Number")
        compose.onNodeWithText("Account Number").performTextInput("1234567890")
        compose.onNodeWithText("Account Name").performTextInput("Ana Cruz")
        compose.onNodeWithText("Amount").performTextInput("100")
        // Pay opens the confirmation dialog, and its Confirm then leads to the PIN step.
        compose.onNodeWithText("Pay").performClick()
        shown("Confirm Payment")
        tap("Confirm")
        shown("Bills Payment")
        pin("000000")
        // The wrong PIN is refused with this message, and the message is dismissed before the
        // right PIN is entered.
        shown("Incorrect PIN. Please try again.")
        tap("Okay")
        // The refused PIN took nothing from the wallet.
        assertEquals(500.0, ana.balance, 0.001)
        pin("135790")
        // The compose clock is moved on in each round so the payment can run; 500 − (100 + 15) =
        // 385.
        until { compose.mainClock.advanceTimeBy(100); ana.balance == 385.0 }
    }

    @Test
    fun aLoadPaidByGCashStaysUnpaidAndFromTheWalletGivesItsReceipt() {
        val ana = signIn()
        // One list receives the events of both the form view model and the payment view model;
        // each event is removed once it has been checked.
        val events = mutableListOf<Any>()
        val form = koin.get<JaldeTiaViewModel>()
        MainScope().launch { form.events.collect { events += it } }
        until { form.uiState.value.networkProvidersState.providers != null }
        assertEquals(listOf("GLOBE", "SMART"), form.uiState.value.networkProvidersState.providers!!.map { it.telco })
        form.setMobileNo("917123")
        form.selectRegularLoad(JaldeTiaAmount.Regular200)
        form.next()
        // The six-digit number is refused at once by next(), with no wait, and no navigation event
        // is sent.
        assertEquals("Please enter a valid mobile number.", form.uiState.value.errorMessage)
        form.setMobileNo("9171112222")
        form.next()
        until { events.isNotEmpty() }
        // removeAt(0) empties the list, so the later waits on events.isNotEmpty() only pass on a
        // new event.
        assertEquals(JaldeTiaEvent.Navigate(RouteJaldeTiaPayment), events.removeAt(0))

        val pay = koin.get<JaldeTiaPaymentViewModel>()
        MainScope().launch { pay.events.collect { events += it } }
        until { pay.uiState.value.amount != null && pay.uiState.value.paymentMethodState.method != null }
        // The ten digits entered on the form come back with a leading zero: 9171112222 becomes
        // 09171112222.
        assertEquals("09171112222", pay.uiState.value.mobileNo)
        // The payment method is picked by its code from the methods the server listed.
        pay.selectPaymentMethod(pay.uiState.value.paymentMethodState.method!!.first { it.paymentMethod == "GCASH" })
        pay.launchGCashPayment()
        until { events.isNotEmpty() }
        // The GCash page opens, and the load waits unpaid: nothing is taken from the wallet.
        val url = ((events.removeAt(0) as JaldeTiaPaymentEvent.RouteEvent).destination as RouteOnlinePayment).url
        // The reference number of the load the server recorded must appear in the online payment
        // URL.
        val reference = ana.loads.first()["reference_no"] as String
        assertTrue(url.contains(reference))
        // The server's payment record for that reference stays unpaid, and the balance stays at
        // 500.
        assertFalse(server.state.payments[reference]!!.paid)
        assertEquals(500.0, ana.balance, 0.001)

        pay.selectPaymentMethod(pay.uiState.value.paymentMethodState.method!!.first { it.paymentMethod == "PWALLET" })
        pay.submitPWalletPayment()
        until { events.isNotEmpty() }
        assertEquals(JaldeTiaPaymentEvent.RouteEvent(RouteJaldeTiaReceipt), events.removeAt(0))
        // 500 − 200 = 300: the load is taken from the wallet with no extra charge.
        assertEquals(300.0, ana.balance, 0.001)
        val receipt = runBlocking { koin.get<JaldeTiaPreferences>().observeJaldeTiaReceipt().first()!! }
        assertEquals(200.0, receipt.amount!!, 0.001)
        // The receipt carries the same reference number as the load first recorded, so the wallet
        // payment settled that load rather than a new one.
        assertEquals(ana.loads.first()["reference_no"], receipt.referenceNo)
    }
}
