/*
 * Exercises the dashboard view models and two screens, home and orders, against a StubServer. The
 * server is seeded with an account that has a wallet PIN, a 750.0 balance, two wallet transactions
 * and one bill payment. Most tests first call logIn, which takes a token from LoginRepository and
 * sets it on ApiService so later calls carry the session. Two tests run without a session or with
 * the server stopped, and check the error each view model ends with. View models load when
 * created, so each test gets one from Koin and waits with the shared until helper for its state to
 * fill before asserting.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import api.endpoints.ApiService
import app.di2.appModule
import app.di2.getDataModule
import app.di2.getCacheModule
import app.telemetry.telemetryModule
import app.di2.screenModule
import app.util.groupWalletTransactionsByDate
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse
import com.bridetix.puregold.shared.ui.navigation.RouteAddressSelection
import com.bridetix.puregold.shared.ui.navigation.RouteDeliveryGuidelines
import com.bridetix.puregold.shared.ui.screen.dashboard.home.DashboardHomeViewModel
import com.bridetix.puregold.shared.ui.screen.dashboard.home.HomeScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.home.HomeNavigationEvent
import com.bridetix.puregold.shared.ui.screen.dashboard.notifications.NotificationViewModel
import com.bridetix.puregold.shared.ui.screen.dashboard.orders.OrdersScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.notifications.preview.CarouselAdDetailViewModel
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.TransactionType
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.TransactionsViewModel
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.detail.TransactionDetailViewModel
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.Account
import stubs.StubServer
import stubs.composeHost
import stubs.startAppKoin
import stubs.stopAppKoin
import stubs.until
import java.time.Instant
import java.util.TimeZone

/** The dashboard tabs' view models, built by the app's Koin modules, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DashboardScreensTest {
    private val server = StubServer(0)
    private lateinit var koin: Koin
    /**
     * lateinit because setUp builds it after Koin starts, taking its id from server.state.
     */
    private lateinit var account: Account

    @get:Rule(order = 0)
    val host = composeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Before
    fun setUp() {
        // Server errors are reported to Crashlytics before they show.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        koin = startAppKoin(server, appModule, telemetryModule, getCacheModule(), getDataModule(), screenModule)
        // Both history entries and the bill are stamped with the current instant, which the Today
        // grouping below depends on.
        account = Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123").apply {
            walletPin = "123456"
            balance = 750.0
            history += wallet("TRX1", "TOPUP", "CREDIT", "1000.00", "Cash-in")
            history += wallet("TRX2", "PAYMENT", "DEBIT", "250.00", "Puregold Ermita")
            bills += mapOf("trace_no" to "ECC1", "transaction_id" to "BP1", "amount" to "515.00", "description" to "Manila Electric Company",
                "payment_mode" to "pwallet", "transaction_date" to Instant.now().toString())
        }
        server.state.accounts += account
    }

    @After
    fun tearDown() {
        stopAppKoin(server)
    }

    /**
     * One wallet history entry in the field names the server answers with. Status is always
     * SUCCESS and created_at is the moment it is built.
     */
    private fun wallet(id: String, code: String, type: String, amount: String, description: String) = mapOf(
        "transaction_id" to id, "transaction_code" to code, "type" to type, "status" to "SUCCESS", "amount" to amount,
        "description" to description, "created_at" to Instant.now().toString())

    /**
     * Logs in with the seeded password; the !! chain fails the test if the response carries no
     * token.
     */
    private fun logIn() {
        val token = runBlocking {
            koin.get<LoginRepository>().loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!!.token!!
        }
        koin.get<ApiService>().setToken(token)
    }

    @Test
    fun walletHistoryIsFilteredByCodeAndATransactionOpensFromWhatWasSaved() {
        logIn()
        val history = koin.get<TransactionsViewModel>()
        // transactions turning non-null marks the end of the first load.
        until { history.state.value.walletState.transactions != null }
        val wallet = history.state.value.walletState
        assertNull(wallet.error)
        // With no filter both entries show, in the order they were added.
        assertEquals(listOf("TRX1", "TRX2"), wallet.filtered!!.map { it?.transactionId })
        // The screen heads the list by day, as a phone in Manila reads the date.
        val zone = TimeZone.getDefault()
        // The default zone is changed only around the grouping call, and finally restores it
        // whether or not the assertion passes.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Manila"))
        try {
            assertEquals(listOf("Today"), groupWalletTransactionsByDate(wallet.filtered!!).keys.toList())
        } finally {
            TimeZone.setDefault(zone)
        }

        // filterByCode updates state asynchronously, hence the wait on filter. Only TRX2 has the
        // PAYMENT code.
        history.filterByCode("PAYMENT")
        until { history.state.value.walletState.filter == "PAYMENT" }
        assertEquals(listOf("TRX2"), history.state.value.walletState.filtered!!.map { it?.transactionId })

        val detail = koin.get<TransactionDetailViewModel>()
        // The detail looks up TRX2 by its id and type name, and must return the description and
        // amount the history held.
        detail.onTransactionSelected(TransactionType.PWalletType.name, "TRX2")
        until { detail.state.value.walletActivity != null }
        assertEquals("Puregold Ermita", detail.state.value.walletActivity!!.description)
        assertEquals("250.00", detail.state.value.walletActivity!!.amount)
    }

    @Test
    fun billsPaymentsLoadOnTheirTabAndTheChosenOneIsTheDetail() {
        logIn()
        val history = koin.get<TransactionsViewModel>()
        // Switching to the bills tab starts that tab's load.
        history.onEvent(TransactionType.BillsPayType)
        until { history.state.value.billsPayState.transactions != null }
        // "water" matches nothing, giving an empty list rather than null. "electric" must match
        // the one bill, so the search ignores letter case.
        history.searchBills("water")
        assertEquals(emptyList<Any>(), history.state.value.billsPayState.filtered)
        history.searchBills("electric")
        val bill = history.state.value.billsPayState.filtered!!.single()

        // openBillDetail stores the chosen bill, which the separate detail view model then reads
        // with a null id, so this call has to come first.
        history.openBillDetail(bill)
        val detail = koin.get<TransactionDetailViewModel>()
        detail.onTransactionSelected(TransactionType.BillsPayType.name, null)
        until { detail.state.value.billsPayDetail != null }
        assertEquals("ECC1", detail.state.value.billsPayDetail!!.traceNo)
    }

    @Test
    fun withoutASessionTheWalletHistoryShowsTheServersMessage() {
        // Without logIn the server's session-expired text lands in walletState.error, and
        // transactions stay null.
        val history = koin.get<TransactionsViewModel>()
        until { history.state.value.walletState.error != null }
        assertEquals("Your session has expired. Please log in again.", history.state.value.walletState.error)
        assertNull(history.state.value.walletState.transactions)
    }

    @Test
    fun theInboxIsFilteredByCategoryAndAnAdOpensByItsPlaceInTheList() {
        // Neither view model needs a session. The dashboard shows one ad while the inbox lists
        // two, only the first in Flash Deals.
        val dashboard = koin.get<DashboardViewModel>()
        val inbox = koin.get<NotificationViewModel>()
        until { inbox.state.value.ads != null && dashboard.uiState.value.showDashboardAds }
        assertEquals(1, dashboard.uiState.value.ads!!.size)
        assertEquals(listOf("Flash Deals", null), inbox.state.value.ads!!.map { it.featuredItemCategory })
        // applyFilter updates filteredAds at once, with no wait.
        inbox.applyFilter("Flash Deals")
        assertEquals(1, inbox.state.value.filteredAds!!.size)

        val preview = koin.get<CarouselAdDetailViewModel>()
        // Called with 1 it loads content, while 7 must leave the server's not-found text in error.
        preview.fetchAdDetail(1)
        until { preview.state.value.content != null }
        assertEquals("Pay bills with your wallet", preview.state.value.content!!.titleDescription)
        preview.fetchAdDetail(7)
        until { preview.state.value.error != null }
        assertEquals("Announcement not found.", preview.state.value.error)
    }

    @Test
    fun theHomeShowsTheCarouselAndTheBalanceWhichCanBeHiddenAndTheDeliveryGuidelineOncePerVersion() {
        logIn()
        // As the sign-in does, the customer's account is saved before the home opens.
        val accounts = koin.get<AccountRepository>()
        // Saves the profile's last emission before the home view model is created.
        runBlocking { accounts.saveCustomerAccount(accounts.observeCustomerProfile().last().data!!.data) }
        val home = koin.get<DashboardHomeViewModel>()
        // The balance string is the server's double as text, hence 750.0.
        until { home.uiStateFlow.value.walletState.walletAvailableBalance == "750.0" && home.uiStateFlow.value.carouselState.content != null }
        assertEquals(listOf("Flash Deals", null), home.uiStateFlow.value.carouselState.content!!.map { (it as GetCarouselAdResponse).featuredItemCategory })
        // With no cart, delivery first shows the delivery guideline, then (same guideline and version) the address.
        val routes = mutableListOf<Any>()
        // The Unconfined collector records every route, and it is cancelled after two so it does
        // not outlive the test.
        val watcher = CoroutineScope(Dispatchers.Unconfined)
        watcher.launch { home.navigationFlow.collect { routes += (it as HomeNavigationEvent.Route).route } }
        home.routeShoppingDashboard()
        // Each call is awaited before the next, so the second one runs after the first one's route
        // has been emitted.
        until { routes.size == 1 }
        home.routeShoppingDashboard()
        until { routes.size == 2 }
        watcher.cancel()
        assertEquals(listOf<Any>(RouteDeliveryGuidelines, RouteAddressSelection), routes)

        // The screen's Hide hides the balance, and the next home reads the choice back; its Show shows it again.
        compose.setContent { HomeScreen(rememberNavController(), home) }
        compose.onNodeWithText("Hide").performClick()
        until { compose.onAllNodesWithText("₱ ••••").fetchSemanticsNodes().isNotEmpty() }
        val again = koin.get<DashboardHomeViewModel>()
        until { again.uiStateFlow.value.hideWalletBalance }
        // Show brings the amount back and the button reads Hide again.
        compose.onNodeWithText("Show").performClick()
        until { compose.onAllNodesWithText("₱ 750.0").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Hide").assertExists()
    }

    @Test
    fun theOrdersAllChipBringsBackTheOrdersAServiceChipLeftOut() {
        // Two orders, one per service, added before logIn so the screen's first load sees both.
        account.orders += listOf("office", "event").map { mutableMapOf<String, Any?>("order_id" to "ORD-$it", "service" to it) }
        logIn()
        // OrdersScreen gets only a nav controller, not a view model from the test, and waitUntil
        // gives its first load 10 s.
        compose.setContent { OrdersScreen(rememberNavController()) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("ORD-event").fetchSemanticsNodes().isNotEmpty() }
        // The Office chip leaves ORD-event out, and the chip whose text contains ALL brings it
        // back.
        compose.onNodeWithText("Office").performClick()
        compose.onNodeWithText("ORD-event").assertDoesNotExist()
        compose.onNodeWithText("ALL", substring = true).performClick()
        compose.onNodeWithText("ORD-event").assertIsDisplayed()
    }

    @Test
    fun theInboxShowsWhyItCouldNotLoad() {
        // Stopping the server before the view model exists makes its first load fail. That failure
        // must set errorMessage and leave ads null.
        server.stop()
        val inbox = koin.get<NotificationViewModel>()
        until { inbox.state.value.errorMessage != null }
        assertNull(inbox.state.value.ads)
    }
}
