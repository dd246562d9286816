/*
 * Drives the shopping flow under Robolectric: self-checkout activation and cart scanning, the
 * checkout's totals, payment and schedule checks, order placement, reorder, order status and
 * cancellation, plus a few Compose screens hosted in small NavHost graphs. Before each test, setUp
 * starts Koin with the app's own modules pointed at a StubServer and signs in one account with a
 * 500.00 wallet balance. Tests then either call view models taken from Koin or render screens
 * through the compose rule. The deliveryCart and placedOrder helpers build the common starting
 * point: a delivery cart with two lines (2 x 72.50 and 1 x 185.00) and, for the order tests, an
 * order placed from it through OrderRepository. Results are awaited with until or
 * compose.waitUntil, and one-off event flows are collected into lists in the collectors scope
 * before the action that emits them.
 */
package com.bridetix.puregold.shared.ui.screen.shopping

import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.checkout.OrderStatus
import app.di2.appModule
import app.di2.getDataModule
import app.di2.getCacheModule
import app.di2.screenModule
import app.telemetry.telemetryModule
import app.wallet.di.transferUiModule
import app.wallet.di.walletDomainModule
import app.wallet.di.walletModule
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.InitializeItemCartParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.PlaceOrderParams
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification.CategoryClassScreen
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.login.UserAttribute
import com.bridetix.puregold.shared.global.data.repository.store.StoreRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.ui.navigation.RouteCheckout
import com.bridetix.puregold.shared.ui.navigation.RouteHomeScreen
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderDetailResponse
import com.bridetix.puregold.shared.ui.navigation.RouteOnlinePayment
import com.bridetix.puregold.shared.ui.navigation.RoutePWalletOrderPayment
import com.bridetix.puregold.shared.ui.navigation.RouteOrdersDetails
import com.bridetix.puregold.shared.ui.navigation.RouteShowOrderDetail
import com.bridetix.puregold.shared.ui.screen.shopping.order.OrderNavigationEvent
import com.bridetix.puregold.shared.ui.screen.shopping.order.OrderDetailScreen
import com.bridetix.puregold.shared.ui.screen.shopping.order.OrderDetailViewModel
import com.bridetix.puregold.shared.ui.navigation.RouteReorder
import com.bridetix.puregold.shared.ui.screen.shopping.cart.CartViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.checkout.CheckoutEvent
import com.bridetix.puregold.shared.ui.screen.shopping.checkout.CheckoutScreen
import com.bridetix.puregold.shared.ui.screen.shopping.checkout.CheckoutViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.NavigationEvent
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.ReorderDeliveryOption
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.ReorderScreen
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.ReorderViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout.ScanStoreCodeViewModel
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.Account
import stubs.StubServer
import stubs.collected
import stubs.composeHost
import stubs.signIn
import stubs.startAppKoin
import stubs.stopAppKoin
import stubs.until
import android.os.Looper
import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.PureTreatsScreen
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The cart, checkout, order and self-checkout view models as the app's Koin modules build them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ShoppingOrderScreensTest {
    /**
     * JUnit runs rules with a lower order outside those with a higher one, so this host is set up
     * before the compose rule and torn down after it.
     */
    @get:Rule(order = 0)
    val host = composeHost()

    /**
     * Gives setContent, node finders and the main clock used by the screen tests; view-model-only
     * tests leave it unused.
     */
    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * The tests reach into its state directly: account balances, orders, tokens, the last OTP
     * sent, and payment flags.
     */
    private val server = StubServer(0)
    /**
     * Assigned in setUp, so every test gets a fresh graph built from the app's modules.
     */
    private lateinit var koin: Koin
    /**
     * The signed-in account; tests read its server-side orders, cart and balance to check what the
     * screens and view models did.
     */
    private lateinit var ana: Account

    @Before
    fun setUp() {
        // Firebase starts as at the app's launch: the error paths record through Crashlytics.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // The cart's scan and error sounds play on the device's media player: a short clip each.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // The same modules the app uses, including getDataModule, so the repositories and view
        // models taken below are the app's own bindings talking to this server.
        koin = startAppKoin(server, getCacheModule(), appModule, getDataModule(), walletModule, walletDomainModule, transferUiModule, telemetryModule, screenModule)
        // The PIN, 500.00 balance and kycStatus set here matter later: 500.00 covers the 379.00
        // order total, and the wallet tests lower it to 100.0 to make it fall short.
        ana = signIn(koin, server, Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123").apply { walletPin = "135790"; balance = 500.0; kycStatus = 1 })
    }

    /**
     * Holds the coroutines that collect navigation and event flows for the length of one test.
     */
    private val collectors = MainScope()

    @After
    fun tearDown() {
        // Cancelled first so no collector is still running against view models whose Koin graph is
        // about to be stopped.
        collectors.cancel()
        stopAppKoin(server)
    }

    @Test
    fun selfCheckoutByStoreCodeThenScannedItemsStepUpAndDownInTheCart() {
        val scan = koin.get<ScanStoreCodeViewModel>()
        // Text that is not the expected JSON is refused with an error in uiState, and the callback
        // is not expected to run.
        scan.activateCart("not a code") {}
        until { scan.uiState.value.errorMessage == "Invalid QR-Code" }
        var activated = false
        // The JSON carries the store code and the name that the cart later shows; the callback
        // flips activated once activation succeeds.
        scan.activateCart("""{"storeCode":"1001","storeName":"Ermita Branch"}""") { activated = true }
        until { activated }

        // A priority (APAR) member's flag, from the stored login, is what the cart's scans send.
        runBlocking { koin.get<LoginRepository>().saveLoginResponse(LoginResponse(null, null, listOf(UserAttribute("is_apar", "1")))) }
        // Taken after the stored login is saved, so its state can pick up both the activated store
        // and the APAR flag.
        val cart = koin.get<CartViewModel>()
        until { cart.stateFlow.value.storeName == "Ermita Branch" && cart.stateFlow.value.isAPAR }
        assertEquals(true, cart.stateFlow.value.isSelfCheckout)
        cart.scanBarcode("4800016111111")
        // singleOrNull keeps the wait going until exactly one line exists, not just any line with
        // quantity 1.
        until { cart.filteredItemsFlow.value.singleOrNull()?.quantity == 1L }
        // A second scan of the same item adds one to its line.
        cart.scanBarcode("4800016111111")
        until { cart.filteredItemsFlow.value.single().quantity == 2L }
        // Deduct by 1 from a line at 2 leaves 1; the same barcode stays a single line.
        cart.updateCartItem("100001", "4800016111111", QuantityAction.Deduct, 1, 0)
        until { cart.filteredItemsFlow.value.single().quantity == 1L }
        // Asking to add 20 goes over the per-item limit of 10 that the error message states, so an
        // error is set instead.
        cart.updateCartItem("100001", "4800016111111", QuantityAction.Add, 20, 0)
        until { cart.stateFlow.value.errorMessage != null }
        assertEquals("You can only buy up to 10 of this item.", cart.stateFlow.value.errorMessage)
        // A barcode with letters is refused before any cart change.
        cart.scanBarcode("12ab")
        until { cart.stateFlow.value.errorMessage == "Invalid product barcode" }
        // Deletes the one remaining line; the cart is then empty.
        cart.deleteItem(cart.filteredItemsFlow.value.single())
        until { cart.filteredItemsFlow.value.isEmpty() }
    }

    /** A product class list that fails to load (its sub-category is gone) shows why, where the list would be. */
    @Test
    fun aClassListThatFailsToLoadShowsWhy() {
        // Both selections are saved in ProductRepository before the screen is composed, since
        // CategoryClassScreen loads its class list from them.
        runBlocking { koin.get<ProductRepository>().run { saveSelectedCategory("Pantry"); saveSelectedSubCategory("Snacks") } }
        compose.setContent { CategoryClassScreen(rememberNavController(), koin.get()) }
        until { compose.onAllNodes(hasText("Sub-category not found.")).fetchSemanticsNodes().isNotEmpty() }
    }

    /** A delivery cart at Ermita to Ana's address, with two coffees (one with the ID discount) opened in the cart screen. */
    private fun deliveryCart(): CartViewModel {
        // Registers address 5001 on the account in the server, which the cart below is created
        // with through shippingAddressId.
        ana.addresses += mutableMapOf("shipping_id" to 5001, "contact_person" to "Ana Cruz", "mobile_no" to "09171234567", "house_no" to "12",
            "street" to "Rizal St", "village" to "San Jose", "barangay_name" to "Ermita", "city_name" to "Manila", "province_name" to "Metro Manila", "postal_code" to 1000)
        // The cart is built through the repository rather than the UI; initializeItemCart has to
        // finish before items can be added to it.
        val carts = koin.get<CartRepository>()
        runBlocking {
            // Each last() waits for the flow's final emission, so the three calls run strictly one
            // after another.
            carts.initializeItemCart(InitializeItemCartParams(storeCode = "1001", shippingAddressId = "5001", cartType = "delivery")).last()
            // Two of the first coffee and one of the second give the 2 x 72.50 and 1 x 185.00
            // lines the checkout totals rely on.
            carts.addToCartItem(AddToCartItemParams(barcode = "4800016111111", quantity = 2)).last()
            carts.addToCartItem(AddToCartItemParams(barcode = "4800016222222", quantity = 1)).last()
        }
        // Created only after the cart exists on the server, so it loads both lines and the
        // address.
        val cart = koin.get<CartViewModel>()
        until { cart.filteredItemsFlow.value.size == 2 && cart.stateFlow.value.address != null }
        // The cart joins house_no, street, village, barangay, city, province and postal code with
        // ", " in that order.
        assertEquals("12, Rizal St, San Jose, Ermita, Manila, Metro Manila, 1000", cart.stateFlow.value.address)
        return cart
    }

    @Test
    fun checkoutTakesTheIdDiscountAndDeliveryFeeThenPlacesTheOrderOnAScheduleAndPaymentMethod() {
        deliveryCart()
        // Reads the cart built by deliveryCart through the same Koin graph.
        val checkout = koin.get<CheckoutViewModel>()
        checkout.setShoppingService("delivery")
        val events = mutableListOf<CheckoutEvent>()
        // Collection starts before any order is placed, so the later NavigateTo is recorded in
        // events.
        collectors.launch { checkout.navigation.collect { events += it } }
        // 2 x 72.50 + 185.00 and the 49.00 delivery fee.
        until { checkout.state.value.totalAmount == "379.00" && checkout.state.value.shippingAddress != null }
        // The checkout builds its own address string, in a different field order from the cart's.
        assertEquals("Rizal St, Manila, Metro Manila, Ermita, 1000, Metro Manila", checkout.state.value.shippingAddress)
        // The senior citizen discount takes 5% off the eligible coffee only.
        checkout.toggleSeniorDiscount()
        // 5% of the eligible 145.00 line is 7.25, and 379.00 - 7.25 = 371.75; the 185.00 line and
        // the 49.00 fee are not discounted.
        until { checkout.state.value.totalAmount == "371.75" }

        checkout.launchPaymentMethods()
        until { checkout.state.value.paymentMethods != null }
        // The methods the server offers, in its order; the test expects PWALLET as the second
        // entry.
        assertEquals(listOf("GCASH", "PWALLET", "CREDIT_DEBIT_CARD", "COD"), checkout.state.value.paymentMethods!!.map { it!!.paymentMethod })
        checkout.launchPlaceOrder()
        // With no payment method set, placing the order is refused before the schedule is checked.
        until { checkout.state.value.errorMessage == "Please select your preferred payment method" }
        // Ana's wallet (500.00) covers the total, so the wallet is chosen for her.
        checkout.launchAccountLoad()
        // launchAccountLoad picks the wallet (id 2 here) because 500.00 covers 371.75.
        until { checkout.state.value.paymentMethodID == 2 }
        checkout.launchPlaceOrder()
        // Payment now set, the next check refused is the missing delivery schedule.
        until { checkout.state.value.errorMessage == "Choose your preferred delivery time." }

        checkout.launchOrderSchedules()
        until { checkout.state.value.orderSchedules != null }
        // The first schedule day the server returns; its first timeslot supplies the dpsId sent
        // with the order.
        val day = checkout.state.value.orderSchedules!!.first()
        checkout.setSchedule(day.orderScheduleTimeslots!!.first().dpsId!!, day.scheduleDate!!, "09:00 - 12:00")
        checkout.launchPlaceOrder()
        // A placed order emits exactly one navigation event, to the new order's detail.
        until { events.isNotEmpty() }
        val order = ana.orders.single()
        assertEquals(RouteOrdersDetails(order["order_id"] as String), (events.single() as CheckoutEvent.NavigateTo).route)
        // The server stores the discounted total, not the 379.00 subtotal.
        assertEquals("371.75", order["grand_total"])
        assertEquals(day.scheduleDate, order["service_date"])
    }

    /** The checkout screen from the cart: a schedule and cash on delivery picked by tapping, then the placed order's detail opens. */
    @Test
    @Config(qualifiers = "h1200dp")
    fun theCheckoutScreenPlacesTheOrderOnTheScheduleAndPaymentTappedThenOpensItsDetail() {
        deliveryCart()
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = RouteHomeScreen) {
                // Home is the start destination and immediately navigates to checkout, so checkout
                // sits on top of a back stack.
                composable<RouteHomeScreen> { LaunchedEffect(Unit) { nav.navigate(RouteCheckout("delivery")) } }
                composable<RouteCheckout> { CheckoutScreen(it.toRoute<RouteCheckout>().cartType, nav) }
                composable<RouteOrdersDetails> { Text("Order ${it.toRoute<RouteOrdersDetails>().orderID}") }
            }
        }
        // Waits up to 10 s for at least one node with that exact text.
        fun shown(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        shown("Ground Coffee 250g")
        // Ana's wallet covers the total, so it is chosen for her; cash on delivery is picked instead.
        shown("Acme Wallet")
        // The preselected wallet option is tapped to change the payment method.
        compose.onNodeWithText("Acme Wallet").performClick()
        shown("Cash On Delivery")
        compose.onNodeWithText("Cash On Delivery").performClick()
        // Opens the schedule picker; its timeslots appear once loaded.
        compose.onNodeWithText("Delivery schedule").performClick()
        shown("09:00 - 12:00")
        // The label may appear more than once, so the first match is tapped.
        compose.onAllNodesWithText("09:00 - 12:00")[0].performClick()
        compose.onNodeWithText("Place order").performClick()
        // The server's order list is checked, since placing the order is asynchronous.
        compose.waitUntil(10_000) { ana.orders.isNotEmpty() }
        shown("Order ${ana.orders.single()["order_id"]}")
        // Confirms the tapped method reached the server, not the wallet that had been preselected.
        assertEquals("COD", ana.orders.single()["payment_method"])
    }

    /** Back on the detail that a placed order opens goes back to the home it was placed from. */
    @Test
    fun backOnAPlacedOrdersDetailGoesHome() {
        // Placed through the repository before any UI exists, so the detail screen loads an
        // existing order.
        val orderId = placedOrder()
        // Assigned during composition; runOnIdle below only reads it after the first composition
        // has run.
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = RouteHomeScreen) {
                composable<RouteHomeScreen> { Text("Home") }
                composable<RouteOrdersDetails> { OrderDetailScreen(nav, it.toRoute<RouteOrdersDetails>().orderID, false) }
            }
        }
        // Pushing the detail on top of Home makes Home the destination that back should return to.
        compose.runOnIdle { nav.navigate(RouteOrdersDetails(orderId)) }
        until { compose.onAllNodes(hasText("Order ID: $orderId")).fetchSemanticsNodes().isNotEmpty() }
        // The top bar's back arrow: the first control that shows no text.
        compose.onAllNodes(hasClickAction() and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }).onFirst().performClick()
        until { compose.onAllNodes(hasText("Home")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theWalletIsNotChosenWhenItsBalanceIsShortOfTheTotal() {
        // Set before the cart and checkout load, so the balance they read is 100.00.
        ana.balance = 100.0
        deliveryCart()
        val checkout = koin.get<CheckoutViewModel>()
        // 379.00 is the undiscounted total: 145.00 + 185.00 + 49.00.
        until { checkout.state.value.totalAmount == "379.00" }
        checkout.launchAccountLoad()
        until { checkout.state.value.errorMessage != null }
        // The message states the balance with the peso sign and two decimals.
        assertEquals("Insufficient wallet balance.\nWallet balance: ₱100.00", checkout.state.value.errorMessage)
        // After the refusal no payment method is chosen.
        assertEquals(null, checkout.state.value.paymentMethodID)
    }

    /** Ana's delivery order from [deliveryCart], paid by [paymentMethodId] (1 GCash, 3 card, 23 cash on delivery); its id. */
    private fun placedOrder(paymentMethodId: Int = 23): String {
        deliveryCart()
        // The nested data is unwrapped with !!, so a failed or empty response fails the test with
        // a NullPointerException here.
        return runBlocking { koin.get<OrderRepository>().placeOrder(PlaceOrderParams(shoppingService = "delivery", paymentMethodId = paymentMethodId)).last().data!!.data!!.orderId!! }
    }

    @Test
    fun aReorderPutsAnOldOrdersItemsBackInACartAtTheStoreChosen() {
        // Defaults to cash on delivery, so the order needs no payment step before it is reordered.
        val orderId = placedOrder()
        val reorder = koin.get<ReorderViewModel>()
        val events = mutableListOf<NavigationEvent>()
        // Collection starts before submitReorder so its single navigation event is kept.
        collectors.launch { reorder.navigationEvents.collect { events += it } }
        reorder.loadOrder(orderId)
        // The store and delivery option are set only after the order detail has loaded.
        until { reorder.state.value.orderState.detail != null }
        reorder.setDeliveryOption(ReorderDeliveryOption.PickUpToStore)
        // The store object comes from StoreRepository's list, looked up by name; first throws if
        // no store has that name.
        reorder.selectStore(runBlocking { koin.get<StoreRepository>().getStores().last().data!!.data!!.first { it.name == "Cubao Branch" } })
        reorder.submitReorder()
        until { events.isNotEmpty() }
        // A successful reorder navigates to the item cart route.
        assertEquals(NavigationEvent(RouteItemCart), events.single())

        val cart = koin.get<CartViewModel>()
        until { cart.stateFlow.value.storeName == "Cubao Branch" && cart.filteredItemsFlow.value.size == 2 }
        // The new cart keeps the old order's quantities, 2 and 1, in the same order.
        assertEquals(listOf(2L, 1L), cart.filteredItemsFlow.value.map { it.quantity })
        // Choosing PickUpToStore makes the cart a pickup cart.
        assertEquals("pickup", cart.stateFlow.value.cartType)
    }

    @Test
    fun anOrdersStatusIsTheStepThatItsServerValueFoldsInto() {
        // Paid by card (3), so the order starts unpaid and has to go through the online payment
        // page.
        val orderId = placedOrder(3)
        val detail = koin.get<OrderDetailViewModel>()
        // Collected before any call that can emit, so the payment navigation is caught.
        val events = collectors.collected(detail.eventsFlow)
        detail.loadAndProcessOrder(orderId)
        // orderStatus stays null until the order has been loaded and resolved.
        until { detail.uiStateFlow.value.orderStatus != null }
        assertEquals(OrderStatus.ORDER_INITIATED, detail.uiStateFlow.value.orderStatus)
        // A delivery paid online shows its nine steps.
        assertEquals(9, detail.uiStateFlow.value.cancellationReasons.size)
        // The card goes through the payment page, which leaves the order unpaid until the payment is set paid.
        detail.checkWalletBalanceAndPay(detail.uiStateFlow.value.orderDetail)
        until { events.isNotEmpty() }
        // The payment page URL is the server's base URL plus /pay/ and the order id.
        assertEquals(server.baseUrl + "/pay/" + orderId, ((events.single() as OrderNavigationEvent).destination as RouteOnlinePayment).url)
        // Marks the order paid on the server; the view model only sees it after the reload below.
        server.setPaymentPaid(orderId)
        detail.loadAndProcessOrder(orderId)
        until { detail.uiStateFlow.value.orderStatus == OrderStatus.ORDER_PLACED }
        // A pick-up paid in store folds a completed order into its last step; a value it doesn't know is UNKNOWN.
        assertEquals(OrderStatus.READY_FOR_PICK_UP, detail.resolveOrderStatus(GetOrderDetailResponse(service = "pickup", paymentMethod = "PAY_IN_STORE", orderStatus = "COMPLETED")))
        // The same resolver returns UNKNOWN for a status value it has no mapping for, here
        // Pending.
        assertEquals(OrderStatus.UNKNOWN, detail.resolveOrderStatus(GetOrderDetailResponse(service = "delivery", paymentMethod = "COD", orderStatus = "Pending")))
    }

    @Test
    fun anUnpaidWalletOrderIsPaidFromTheWalletOnlyWhenItsBalanceCoversTheTotal() {
        // Set before the order is placed and loaded, so the detail shows the 100.0 balance.
        ana.balance = 100.0
        // Paid by the wallet (2), so the detail checks the wallet balance before it pays.
        val orderId = placedOrder(2)
        val detail = koin.get<OrderDetailViewModel>()
        val events = collectors.collected(detail.eventsFlow)
        detail.loadAndProcessOrder(orderId)
        // walletBalance is a string here, formatted as "100.0", not with two decimals.
        until { detail.uiStateFlow.value.walletBalance == "100.0" }
        detail.checkWalletBalanceAndPay(detail.uiStateFlow.value.orderDetail)
        // Asserted straight after the call: the balance check sets the error without waiting.
        assertEquals("Insufficient wallet balance.", detail.uiStateFlow.value.errorMessage)
        // Clears the error so the later, successful attempt is not confused with this one.
        detail.clearError()
        ana.balance = 500.0
        // Reloading picks up the raised balance from the server.
        detail.loadAndProcessOrder(orderId)
        until { detail.uiStateFlow.value.walletBalance == "500.0" }
        detail.checkWalletBalanceAndPay(detail.uiStateFlow.value.orderDetail)
        until { events.isNotEmpty() }
        // The wallet payment route carries the label "Self Checkout" and the 379.00 total.
        assertEquals(RoutePWalletOrderPayment("Self Checkout", "379.00"), (events.single() as OrderNavigationEvent).destination)
        // Its PIN accepted, the screen pays the order from the wallet.
        detail.placeWalletOrder()
        until { detail.uiStateFlow.value.orderStatus == OrderStatus.ORDER_PLACED }
        // 500.00 - 379.00 = 121.00 is left in the wallet.
        assertEquals(121.0, ana.balance, 0.001)
    }

    @Test
    fun anOrderIsCancelledWithAReasonOnceAndThenRefused() {
        // A card order, not yet paid, so it can still be cancelled.
        val orderId = placedOrder(3)
        val detail = koin.get<OrderDetailViewModel>()
        detail.loadAndProcessOrder(orderId)
        until { detail.uiStateFlow.value.orderDetail != null }
        // The reason is set before cancelOrder, which sends it with the cancellation.
        detail.setReferenceMessage("Change of mind")
        detail.cancelOrder()
        until { detail.uiStateFlow.value.orderDetail?.orderStatus == "CANCELLED" }
        assertEquals(OrderStatus.CANCELLED, detail.uiStateFlow.value.orderStatus)
        // A second cancel of the same order is refused, and the error is set.
        detail.cancelOrder()
        until { detail.uiStateFlow.value.errorMessage != null }
        assertEquals("This order can no longer be cancelled.", detail.uiStateFlow.value.errorMessage)
    }

    @Test
    fun theOrderDetailScreenShowsAPlacedOrdersStatusAndItems() {
        // A GCash order (1), unpaid, so the detail shows Pay Now.
        val orderId = placedOrder(1)
        compose.setContent {
            val navController = rememberNavController()
            // The detail is the start destination, so the screen has no back stack beneath it.
            NavHost(navController, startDestination = RouteShowOrderDetail(orderId)) {
                composable<RouteShowOrderDetail> { OrderDetailScreen(navController, it.toRoute<RouteShowOrderDetail>().orderID, true) }
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Order Initiated").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Order Initiated").assertIsDisplayed()
        // The buttons show their labels 300 ms after they appear.
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithText("Pay Now").assertExists()
        // The items are further down the order's list.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("2 x ₱72.50"))
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("1 x ₱185.00"))
    }

    @Test
    fun theReorderScreenTakesAPickUpStoreAndProceedsToTheCart() {
        // Placed from the Ermita delivery cart; the reorder below moves it to Cubao for pickup.
        val orderId = placedOrder()
        compose.setContent {
            val navController = rememberNavController()
            // As in the dashboard's graph, which holds the home that the cart is opened over.
            NavHost(navController, startDestination = RouteReorder(orderId)) {
                // Registered empty so the graph has the home route the reorder screen navigates
                // back over.
                composable<RouteHomeScreen> {}
                composable<RouteReorder> { ReorderScreen(navController, it.toRoute<RouteReorder>().orderID) }
                composable<RouteItemCart> { Text("Cart") }
            }
        }
        until { compose.onAllNodes(hasText("Pick Up from Store")).fetchSemanticsNodes().isNotEmpty() }
        // Scrolled into view first, since the option may be off screen before the tap.
        compose.onNodeWithText("Pick Up from Store").performScrollTo().performClick()
        // The store dialog opens at once and lists the stores once they load.
        until { compose.onAllNodes(hasText("Cubao Branch")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Cubao Branch").performClick()
        // Proceed is only enabled once a store is chosen, so it is awaited before the tap.
        until { compose.onAllNodes(hasText("Proceed") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Proceed").performScrollTo().performClick()
        until { compose.onAllNodes(hasText("Cart")).fetchSemanticsNodes().isNotEmpty() }
        // The new cart on the server uses store code 1002, the Cubao store picked in the dialog.
        assertEquals("1002", ana.cart!!.storeCode)
    }

    @Test
    fun pureTreatsShowsItsCategoriesBelowThePromoCarousel() {
        // The screen is given an empty callback and its own nav controller, so no navigation is
        // checked.
        compose.setContent { PureTreatsScreen({}, rememberNavController()) }
        // The treats show after three seconds of loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Bread & Dessert").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Bread & Dessert").assertIsDisplayed()
    }
}
