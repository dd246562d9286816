/*
 * Tests the shopping browse view models on a TestCoroutineScheduler installed as the Main
 * dispatcher, so their delays and debounces run only when the local until or a test moves that
 * clock. Most tests call startShop, which builds Koin from the app's modules against a StubServer
 * and logs a member in. They then call chooseStore, which picks a store and has a cart created on
 * the server, and afterwards take view models from Koin in the order the screens reach them. Each
 * later screen reads what the one before it stored in ProductRepository, such as the chosen
 * category, class or product. The treats test runs on the Koin from setUp, which holds only
 * screenModule and has no server behind it.
 */
package com.bridetix.puregold.shared.ui.screen.shopping

import api.endpoints.ApiService
import app.checkout.AddressModel
import app.di2.appModule
import app.di2.getDataModule
import app.di2.getCacheModule
import app.di2.screenModule
import app.util.getCachedQuantity
import com.bridetix.puregold.shared.global.data.model.params.auth.LoginMobileNoParams
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepositoryImpl
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import com.bridetix.puregold.shared.ui.screen.shopping.product.overview.ProductOverviewViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.product.search.ProductSearchViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.promo.PromoItemsViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.store.StoreDashboardViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification.CategoryClassViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.items.CategoryItemsViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub.SubCategoryViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.stores.StoreSelectionViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.flashdeals.FlashDealsViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.PureTreatsViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview.TreatItemPreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import app.telemetry.telemetryModule
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.Account
import stubs.StubServer
import stubs.startAppKoin

/** The shopping browse screens' view models as the app's screenModule builds them. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ShoppingBrowseScreensTest {
    /**
     * Shared by the Main test dispatcher and until, so advancing it runs the work the view models
     * launch on Main.
     */
    private val scheduler = TestCoroutineScheduler()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // Main must be replaced before any view model is created, or their coroutines would not
        // run on the scheduler.
        Dispatchers.setMain(StandardTestDispatcher(scheduler))
        // Stops any Koin context still running, since startKoin throws if one is already started.
        stopKoin()
        // Only screenModule is loaded here; startShop later builds the full graph for the tests
        // that need the server.
        koin = startKoin { modules(screenModule) }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
        Dispatchers.resetMain()
        // The server is stopped per test; each test instance has its own.
        server.stop()
        // System properties are shared across the JVM, so the base URL is cleared to keep it from
        // reaching the next test.
        System.clearProperty("api.baseUrl")
    }

    private val server = StubServer(0)

    /** The app's HTTP client, cache and repositories against the stand-in server (Firebase started as at the app's launch, for the error reports), signed in as a member. */
    private fun startShop() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        koin = startAppKoin(server, appModule, telemetryModule, getCacheModule(), getDataModule(), screenModule)
        // The account must exist on the server before the login call, which looks it up by mobile
        // number and password.
        server.state.accounts += Account(server.state.nextId(), "09171234567", "ana@example.com", "Secret123")
        val token = runBlocking {
            // last() waits for the login flow to finish, and the chain of !! fails the test if the
            // final result lacks data or a token.
            LoginRepositoryImpl(koin.get(), koin.get()).loginMobileNo(LoginMobileNoParams("09171234567", "Secret123")).last().data!!.data!!.token!!
        }
        // Calls made after this point carry the member's token.
        koin.get<ApiService>().setToken(token)
    }

    /** Chooses the store for pick-up, or for delivery to the address, as the store selection screen does. */
    private fun chooseStore(name: String, addressId: String? = null) {
        val stores = koin.get<StoreSelectionViewModel>()
        // A null addressId means pick-up, and the store list loads directly; an address id means
        // delivery, and the store list is loaded for that shipping address.
        stores.setSelectedAddress(if (addressId == null) AddressModel.PickUpOption else AddressModel.DeliveryOption)
        if (addressId == null) stores.loadStores() else stores.selectShippingAddress(addressId)
        until { stores.uiState.value.storeList != null }
        stores.selectStore(stores.uiState.value.storeList!!.first { it.name == name })
        stores.launchCartInitialization()
        // accounts.last() is the account that startShop added, and the wait covers both the server
        // creating its cart and the loading flag clearing.
        until { server.state.accounts.last().cart != null && !stores.uiState.value.showLoading }
    }

    /** Runs the view models' coroutines (their clock moved on for delays and debounces) until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // At most 1000 rounds of 100 ms give 100 s on the virtual clock and at least 10 s of real
        // sleep before the test fails.
        repeat(1000) {
            scheduler.advanceTimeBy(100)
            // advanceTimeBy leaves tasks due at the new time unrun, so runCurrent runs them before
            // the condition is checked.
            scheduler.runCurrent()
            if (condition()) return
            // The real sleep lets HTTP replies, which arrive off the scheduler, finish between
            // rounds.
            Thread.sleep(10)
        }
        fail("timed out")
    }

    @Test
    fun searchListsTheMatchingProductsAndNoneForAnUnknownWord() {
        startShop()
        val search = koin.get<ProductSearchViewModel>()
        search.onSearchSubmitted("coffee")
        until { search.state.value.searchResult != null && !search.state.value.loadingItems }
        // Only these two products match the word, and in this order.
        assertEquals(listOf("Instant Coffee 3-in-1 10x20g", "Ground Coffee 250g"), search.state.value.searchResult!!.map { it.description })

        search.onSearchSubmitted("caviar")
        // The earlier results remain in searchResult until replaced, so the !! holds, and the wait
        // ends only when the empty list for the unknown word arrives.
        until { search.state.value.searchResult!!.isEmpty() }
    }

    @Test
    fun aProductAddedFromTheSearchIsCountedAndItsQuantityStepsUpAndDown() {
        startShop()
        chooseStore("Ermita Branch")
        // Choosing a store with no address gives the server cart the pickup type.
        assertEquals("pickup", server.state.accounts.last().cart!!.type)

        val search = koin.get<ProductSearchViewModel>()
        search.onSearchSubmitted("ground coffee")
        until { search.state.value.searchResult?.size == 1 }
        val coffee = search.state.value.searchResult!!.single()
        search.addToCart(coffee, 2)
        until { !search.state.value.showLoading && server.state.accounts.last().cart!!.items.isNotEmpty() }
        // Adding an item does not refill the cart state, so refreshCart loads the items the server
        // now holds.
        search.refreshCart()
        // The search state holds cart quantities as Long, hence 2L.
        until { search.state.value.cartItems?.singleOrNull()?.quantity == 2L }

        search.updateCartQuantity(coffee.sku!!, coffee.barcode!!, QuantityAction.Add, 1)
        until { search.state.value.cartItems?.singleOrNull()?.quantity == 3L }
        search.updateCartQuantity(coffee.sku!!, coffee.barcode!!, QuantityAction.Deduct, 1)
        until { search.state.value.cartItems?.singleOrNull()?.quantity == 2L }
        // The item's limit (5) refuses a step past it, and the cart keeps its count.
        search.updateCartQuantity(coffee.sku!!, coffee.barcode!!, QuantityAction.Add, 4)
        until { search.state.value.errorMessage != null }
        assertEquals("You can only buy up to 5 of this item.", search.state.value.errorMessage)
        // The count stays at 2 after the refusal.
        assertEquals(2L, search.state.value.cartItems!!.single()!!.quantity)

        // Removing the item empties the cart rather than leaving it with a quantity of zero.
        search.removeFromCart(coffee.sku!!, coffee.barcode!!)
        until { search.state.value.cartItems?.isEmpty() == true }
    }

    @Test
    fun aProductOpenedFromTheSearchShowsWithItsSuggestionsAndGoesToTheCart() {
        startShop()
        chooseStore("Ermita Branch")
        val search = koin.get<ProductSearchViewModel>()
        search.onSearchSubmitted("ground coffee")
        until { search.state.value.searchResult?.size == 1 }
        search.openProductOverview(search.state.value.searchResult!!.single())
        // The search screen opens the overview once the product is saved for it.
        until { runBlocking { koin.get<ProductRepository>().getCategories().first() } != null }

        val overview = koin.get<ProductOverviewViewModel>()
        overview.setPreview(false)
        // The wait is on the suggestions, which arrive after the product itself.
        until { overview.uiState.value.suggestedItems != null }
        assertEquals("Ground Coffee 250g", overview.uiState.value.product!!.description)
        // The same category, less the product itself
        assertEquals(listOf("Instant Coffee 3-in-1 10x20g", "Orange Juice 1L"), overview.uiState.value.suggestedItems!!.map { it.description }.take(2))

        overview.addToCart(overview.uiState.value.product, 2)
        // This state holds quantities as Int, unlike the search state's Long.
        until { overview.uiState.value.cartItems?.singleOrNull()?.quantity == 2 }
    }

    @Test
    fun aFeaturedCategoryListsItsItemsFiltersThemAndAddsOneToTheCart() {
        startShop()
        chooseStore("Ermita Branch")
        val promo = koin.get<PromoItemsViewModel>()
        promo.setSearchQuery("Flash Deals", false)
        // Both the featured items and the active cart are needed before an item can be added to
        // the cart.
        until { promo.uiStateFlow.value.featuredCategoryState.filteredItems != null && promo.uiStateFlow.value.cartState.activeCart != null }
        val items = promo.uiStateFlow.value.featuredCategoryState.filteredItems!!.items!!
        assertEquals(listOf("Instant Coffee 3-in-1 10x20g", "Orange Juice 1L"), items.map { it?.description }.take(2))

        promo.filterFeaturedItems("juice")
        // filterFeaturedItems updates the state at once, with no wait; the filter word leaves
        // exactly one item.
        val juice = promo.uiStateFlow.value.featuredCategoryState.filteredItems!!.items!!.single()!!
        assertEquals("Orange Juice 1L", juice.description)
        promo.addItemToCart(juice, 1)
        // getCachedQuantity reads the item's count from the cart state, so the wait ends once the
        // cart holds one of it.
        until { promo.uiStateFlow.value.cartState.items.getCachedQuantity(juice) == 1 }
    }

    @Test
    fun aDeliveryStoreShowsItsAddressAndCategoriesAndBrowsesDownToAClassesItems() {
        startShop()
        // The address is added to the account on the server, and its shipping_id of 7 is what
        // chooseStore passes as "7".
        server.state.accounts.last().addresses += mutableMapOf("shipping_id" to 7, "house_no" to "12", "street" to "Rizal St",
            "barangay_name" to "Poblacion", "city_name" to "Makati", "province_name" to "Metro Manila", "postal_code" to 1210)
        chooseStore("Ermita Branch", addressId = "7")

        val dashboard = koin.get<StoreDashboardViewModel>()
        // The three parts of the dashboard load separately, so all three are waited on before any
        // is checked.
        until { dashboard.uiState.value.run { featuredCategoryResponse != null && categories != null && shippingAddress != null } }
        with(dashboard.uiState.value) {
            assertEquals(AddressModel.DeliveryOption, cartType)
            assertEquals("Ermita Branch", currentStore)
            // The address fields are joined in this order with commas: house number, street,
            // barangay, city, province, postal code.
            assertEquals("12, Rizal St, Poblacion, Makati, Metro Manila, 1210", shippingAddress)
            assertEquals(listOf("Beverages", "Pantry", "Personal Care"), categories!!.map { it.category })
            assertEquals(listOf("Flash Deals", "Pantry Picks"), featuredCategoryResponse!!.map { it.featuredCategory })
        }

        // Each level stores the chosen name for the next screen's view model to read.
        val products = koin.get<ProductRepository>()
        dashboard.openSubCategory("Pantry")
        // Each level's wait is on the stored selection, so the next view model is created only
        // after it can read the name.
        until { runBlocking { products.observeSelectedCategory().first() } == "Pantry" }
        val sub = koin.get<SubCategoryViewModel>()
        until { sub.uiState.value.subCategories != null }
        assertEquals(listOf("Canned Goods", "Rice"), sub.uiState.value.subCategories!!.map { it.subCategory })
        sub.launchSelectCategory("Canned Goods")
        until { runBlocking { products.observeSelectedSubCategory().first() } == "Canned Goods" }
        val classes = koin.get<CategoryClassViewModel>()
        until { classes.state.value.productList != null }
        assertEquals(listOf("Sardines", "Corned Beef"), classes.state.value.productList!!.map { it?.productClass })
        classes.navigateToCategoryProducts("Sardines")
        until { runBlocking { products.observeSelectedCategoryClass().first() } == "Sardines" }
        val items = koin.get<CategoryItemsViewModel>()
        until { items.stateFlow.value.productList != null }
        // Only one item sits in the chosen class.
        assertEquals(listOf("Sardines in Tomato Sauce 155g"), items.stateFlow.value.productList!!.map { it?.description })
    }

    @Test
    fun treatsShowLoadingThenTheirItemsAndPreviewItsStores() {
        val treats = koin.get<PureTreatsViewModel>()
        val preview = koin.get<TreatItemPreviewViewModel>()
        koin.get<FlashDealsViewModel>()
        // runCurrent starts the view models' work without moving the clock, so both are still
        // loading.
        scheduler.runCurrent()
        assertTrue(treats.uiState.value.loadingItems)
        assertTrue(preview.uiState.value.loadingStores)

        // advanceTimeBy runs only tasks due strictly before the new time, so 3001 ms also runs any
        // task due at exactly 3000 ms.
        scheduler.advanceTimeBy(3001)
        assertFalse(treats.uiState.value.loadingItems)
        assertFalse(preview.uiState.value.loadingStores)
        val first = treats.uiState.value.pureTreats.first()
        assertEquals("Bread & Dessert", first.catName)
        assertEquals("Assorted Munchkins Bucket 40pcs", first.data?.first()?.goodsName)
        // The preview's first participating store lists its redemption centre locations, and the
        // first of them is checked.
        assertEquals("AYALA MALLS LEGAZPI", preview.uiState.value.participatingStores.first().redemptionCenterLocation?.first()?.redemptionCenter)
    }
}
