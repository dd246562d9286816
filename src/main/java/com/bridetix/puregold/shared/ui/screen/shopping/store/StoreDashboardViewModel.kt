/*
 * Runs the store dashboard screen: one StoreDashboardUIState is kept in a StateFlow and updated
 * from repository flows, while one-off messages and navigation go out through a SharedFlow. On
 * creation it starts observing the cart summary and subtotal, loads the active cart and follows
 * the stored account for the card number. Loading the active cart saves it, records the shipping
 * address id and store code, then collects cart items and addresses before launching the category
 * and featured-category loads. Scan, add, quantity and delete actions each collect one repository
 * flow: Loading shows the spinner, success refreshes cart items, and failures put a message into
 * errorMessage.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.checkout.AddressModel
import app.telemetry.AnalyticsEvents
import app.util.defaultZeroId
import app.util.filterHiddenCategories
import app.util.isLandline
import app.util.padLeftTo13
import app.util.BalanceParser
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.ScanItemBarcodeParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.products.category.GetProductCategoryResponse
import com.bridetix.puregold.shared.global.data.model.response.products.featuredcategories.GetFeaturedCategoryResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetActiveCartResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.navigation.RouteProductOverview
import com.bridetix.puregold.shared.ui.navigation.RouteSubCategory
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub.UiEvent as StoreDashboardEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StoreDashboardViewModel(
    private val accountRepository: AccountRepository,
    private val productRepository: ProductRepository,
    private val addressRepository: AddressRepository,
    private val cartRepository: CartRepository,
    private val miniMessage: MessageToaster,
    private val eventLogger: AnalyticsEvents
) : ViewModel() {

    /**
     * Single source of screen state; every change goes through update so concurrent coroutines
     * don't overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(StoreDashboardUIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Created with no replay or buffer: emit suspends until current collectors take an event, and
     * an event sent with no collector is lost.
     */
    private val _events = MutableSharedFlow<StoreDashboardEvent>()
    val events: SharedFlow<StoreDashboardEvent> = _events.asSharedFlow()

    init {
        // Both calls only launch coroutines, so init returns at once; the cart observers are
        // started before the account collector.
        startObservers()

        collectAccount()
    }

    /**
     * Exposes the same toaster instance that was injected.
     */
    val miniMessageHolder = miniMessage

    fun clearProductState() =
        _uiState.update { it.copy(itemToAddToCart = null) }

    /**
     * Keeps cardNo in step with the stored account; a null account sets cardNo to null. Featured
     * categories and barcode scans read cardNo at the moment they run.
     */
    private fun collectAccount() = viewModelScope.launch {
        val savedProfile = accountRepository.observeStoredCustomerAccount()
        savedProfile.collect { response ->
            _uiState.update { it.copy(cardNo = response?.puregoldCardNumber) }
        }
    }

    suspend fun collectCartItems() {
        val savedCartItems = cartRepository.getCartCount()
        savedCartItems.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    // getCartCount's payload is cast to the cart-items response; a successful
                    // response with no body passes null and only clears loadingShop.
                    handleCartItems(result.data?.data as GetCartItemsResponse?)
                }
                is ApiResult.ApiResultError -> {
                    // Cart-item failures go to the shop error fields, not errorMessage.
                    setAccountError(result.data?.message)
                }
                is ApiResult.Loading -> Unit
                else -> setAccountError(result.data?.message)
            }
        }
    }

    /**
     * Uses whatever storeCode is in state at call time; handleActiveCart sets it before this is
     * reached.
     */
    suspend fun collectProducts() {
        val savedProducts = productRepository.getCategory(
            GetCategoryParams(
                storeCode = uiState.value.storeCode
            )
        )

        savedProducts.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    handleCategoryProducts(result.data?.data)
                }

                is ApiResult.ApiResultError -> {
                    // API errors carry their message in data, other failures in error.
                    setProductError(result.data?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(loadingCategories = true) }
                else -> setProductError(result.error?.message)
            }
        }
    }

    /**
     * Only successes are handled; loading and failure leave the state untouched.
     */
    private suspend fun collectAddress() {
        val savedAddresses = addressRepository.observeAddresses()
        savedAddresses.collect { result ->
            when (result) {
                is ApiResult.Success -> handleHistoryAddresses(result.data?.data as List<GetShippingAddressResponse>?)
                else -> Unit
            }
        }
    }

    /**
     * Despite its name, getCartItems yields the active cart response.
     */
    suspend fun collectActiveCart() {
        val savedCart = cartRepository.getCartItems()
        savedCart.collect { result ->
            when (result) {
                is ApiResult.Success -> handleActiveCart(result.data?.data as GetActiveCartResponse?)
                is ApiResult.ApiResultError -> {
                    // The stored cart is cleared before the error is shown.
                    cartRepository.clearCart()
                    setAccountError(result.data?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(loadingShop = true) }
                else -> {
                    setAccountError(result?.error?.message)
                }
            }
        }
    }

    // Refreshes the cart items, then clears the loading flag.
    private suspend fun collectCartSummary() {
        // collectCartItems suspends until its flow completes, so the loading flag clears only
        // after the refresh ends.
        collectCartItems()
        _uiState.update { it.copy(showLoading = false) }
    }

    private fun startObservers() {
        // Launched in its own coroutine, so the active-cart load runs alongside the observers
        // started below.
        loadActiveCart()

        viewModelScope.launch {
            // Each inner launch keeps its own collector alive for the view model's lifetime, so
            // summary and subtotal update independently.
            launch {
                cartRepository.getCartSummary().collect { summary ->
                    _uiState.update {
                        it.copy(
                            storeCode = summary?.storeCode,
                            cartType = when (summary?.cartType) {
                                // Self-checkout is matched against toString() but pickup against
                                // value; any other text, including a null summary, falls back to
                                // delivery. A null summary also sets storeCode and currentStore to
                                // null.
                                AddressModel.SelfCheckoutOption.toString() -> AddressModel.SelfCheckoutOption
                                AddressModel.PickUpOption.value -> AddressModel.PickUpOption
                                else -> AddressModel.DeliveryOption
                            },
                            currentStore = summary?.branchName
                        )
                    }
                }
            }

            launch {
                // The subtotal flow supplies the cart line list that addProductToCart searches for
                // an existing entry.
                cartRepository.getCartSubtotal().collect { subtotal ->
                    _uiState.update { it.copy(cartItems = subtotal) }
                }
            }
        }
    }

    /**
     * Public entry point to reload the active cart, which in turn reloads items, addresses and
     * categories.
     */
    fun loadActiveCart() {
        viewModelScope.launch {
            collectActiveCart()
        }
    }

    fun loadCartItems() {
        viewModelScope.launch {
            collectCartItems()
        }
    }

    /**
     * Launched so the caller does not wait for the categories flow to finish.
     */
    private fun loadCategories() = viewModelScope.launch {
        collectProducts()
    }

    private fun loadFeaturedCategory() = viewModelScope.launch {
        // first() takes one current summary, so the store code comes from the repository rather
        // than from uiState.
        val savedCartSummary = cartRepository.getCartSummary().first()
        val featuredCategory = productRepository.getFeaturedCategory(
            GetFeaturedCategoryParams(
                cardNo = uiState.value.cardNo.defaultZeroId(),
                isApar = false,
                storeCode = savedCartSummary?.storeCode
            )
        )

        // Loading sets its own flag; errors clear it through setCategoryError.
        featuredCategory.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    handleFeaturedCategories(result.data?.data)
                }

                is ApiResult.ApiResultError -> {
                    setCategoryError(result.error?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(loadingFeaturedCategories = true) }
                else -> setCategoryError(result.error?.message)
            }
        }
    }

    /**
     * Each error setter clears only the loading flag of its own section, so a failure in one area
     * leaves the others loading.
     */
    private fun setCartError(message: String?) {
        _uiState.update { it.copy(showLoading = false, errorMessage = message) }
    }

    private fun setAccountError(message: String?) {
        _uiState.update { it.copy(loadingShop = false, loadingShopErrorMessage = message) }
    }

    private fun setProductError(message: String?) {
        _uiState.update { it.copy(loadingCategories = false, categoriesErrorMessage = message) }
    }

    private fun setCategoryError(message: String?) {
        _uiState.update { it.copy(loadingFeaturedCategories = false, featuredCategoriesErrorMessage = message) }
    }

    /**
     * Logs the analytics event with the exact params sent, then hides the spinner before the
     * success message is emitted.
     */
    suspend fun onAddToCartSuccess(params: AddToCartItemParams) {
        eventLogger.logAddToCart(
            params = params,
            screenName = "StoreDashboardScreen"
        )

        _uiState.update { it.copy(showLoading = false) }
        _events.emit(
            StoreDashboardEvent.ShowMessageEvent("Item successfully added to your cart.")
        )
    }

    suspend fun handleCartItems(response: GetCartItemsResponse?) {
        // A null response saves nothing but still clears loadingShop.
        response?.let { cartRepository.saveCartItems(it) }

        _uiState.update {
            it.copy(
                loadingShop = false
            )
        }
    }

    suspend fun handleCategoryProducts(products: List<GetProductCategoryResponse>?) {
        // A null list leaves loadingCategories unchanged; otherwise state is updated before the
        // list is saved.
        products?.let {
            _uiState.update { s -> s.copy(loadingCategories = false, categories = products) }
            productRepository.saveProducts(products)
        }
    }

    fun handleFeaturedCategories(categories: List<GetFeaturedCategoryResponse>?) {
        // The card number is checked with isLandline; a missing one becomes an empty string, and
        // the comparison with true makes the flag false unless isLandline returns true.
        val contactNumber = _uiState.value.cardNo ?: ""

        _uiState.update {
            it.copy(
                loadingFeaturedCategories = false,
                featuredCategoryResponse = categories.filterHiddenCategories(
                isUserLoggedIn = contactNumber.isLandline() == true)
            ) }
    }

    suspend fun handleHistoryAddresses(addresses: List<GetShippingAddressResponse>?) {
        // A null list saves nothing and leaves shippingAddress as it was.
        if (addresses == null) return

        addressRepository.saveAddresses(addresses)
        val selectedAddress = _uiState.value.shippingAddressID

        // Matching is by the id's text against shippingAddressID; with no match selected is null
        // and every part below is rendered as the text null.
        val selected =
            addresses.find { it.shippingId.toString() == selectedAddress }

        // Branches are tried in order. For example houseNo "12", street "Main", empty village
        // gives "12, Main"; an empty houseNo gives just "Main" regardless of village.
        val street = when {
            selected?.street.isNullOrEmpty() ->
                selected?.street

            selected?.houseNo.isNullOrEmpty() ->
                selected?.street

            selected?.village.isNullOrEmpty() ->
                "${selected?.houseNo}, ${selected?.street}"

            else ->
                "${selected?.houseNo}, ${selected?.street}, ${selected?.village}"
        }

        // Example: street part "12, Main" with barangay B, city C, province P and postal code 1000
        // gives "12, Main, B, C, P, 1000".
        val fullAddress =
            "$street, ${selected?.barangayName}, ${selected?.cityName}, ${selected?.provinceName}, ${selected?.postalCode}"

        _uiState.update { it.copy(shippingAddress = fullAddress) }
    }

    suspend fun handleActiveCart(cart: GetActiveCartResponse?) {
        cart?.let { cartRepository.saveActiveCart(it) }

        // A parsed value of 0 is taken to mean no saved address, so shippingAddressID becomes
        // null; any other value, such as 57, is kept as "57".
        val shippingId = BalanceParser.parseLongValue(cart?.shippingAddress).toString()

        _uiState.update {
            it.copy(
                shippingAddressID = if (shippingId != 0L.toString()) shippingId else null,
                storeCode = cart?.storeCode.toString()
            )
        }

        // Each collect suspends until its flow completes, so addresses load only after cart items,
        // and the two launches below start only after both.
        collectCartItems()
        collectAddress()
        loadCategories()
        loadFeaturedCategory()
    }

    /**
     * The item goes into both fields; itemToAddToCart is later cleared by clearProductState or
     * addProductToCart, while barcodeItemDetails stays.
     */
    fun setScannedItem(item: ProductItem?) {
        _uiState.update { it.copy(showLoading = false, itemToAddToCart = item, barcodeItemDetails = item) }
    }

    fun scanBarcode(barcode: String) {
        viewModelScope.launch {
            scanItemBarcode(barcode)
        }
    }

    fun removeCartItem(sku: String, barcode: String) {
        viewModelScope.launch { deleteCartItem(sku, barcode) }
    }

    fun addProductToCart(item: ProductItem, quantity: Int) {
        viewModelScope.launch {
            // Cart lines are matched by the sku part after the first dash, e.g. sku
            // "1001-4800000000012" matches barcode "4800000000012".
            val existItem = uiState.value.cartItems?.firstOrNull {
                it?.sku?.split("-")?.get(1) == item.barcode
            }

            // The pending item is cleared before either request starts.
            _uiState.update { it.copy(itemToAddToCart = null) }

            if (existItem == null) {
                submitAddToCartRequest(
                    item = item,
                    quantity = quantity
                )
            } else {
                // An existing line is increased with the Add mode, passing the sku prefix and the
                // barcode part.
                val split = existItem.sku.split("-")
                // changeCartItemQuantity launches its own coroutine, so this coroutine ends
                // without waiting for the update.
                changeCartItemQuantity(split[0], split[1], QuantityAction.Add, quantity)
            }
        }
    }

    suspend fun scanItemBarcode(barcode: String) {
        val storeCode = uiState.value.storeCode
        val contactId = uiState.value.cardNo.defaultZeroId()
        val isPriority = uiState.value.isAPAR

        val scanItem = cartRepository.scanItemBarcode(
            ScanItemBarcodeParams(
                barcode = barcode,
                cardNo = contactId,
                isApar = isPriority,
                store = storeCode
            )
        )

        scanItem.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    // A success hands the item to setScannedItem, which also hides the spinner.
                    setScannedItem(result.data?.data as ProductItem?)
                }
                is ApiResult.ApiResultError -> {
                    setCartError(result.data?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(showLoading = true) }
                else -> setCartError(result.error?.message)
            }
        }
    }

    suspend fun deleteCartItem(sku: String, barcode: String) {
        val params = DeleteCartItemParams(
            barcode = barcode,
            sku = sku
        )
        val removeCartItem = cartRepository.deleteCartItem(params)
        removeCartItem.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Success refreshes cart items; collectCartSummary then clears showLoading.
                    collectCartSummary()
                }
                is ApiResult.ApiResultError -> {
                    setCartError(result.data?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(showLoading = true) }
                else -> setCartError(result.error?.message)
            }
        }
    }

    fun changeCartItemQuantity(
        sku: String,
        barcode: String,
        mode: QuantityAction,
        quantity: Int
    ) {
        // Returns at once; results arrive through uiState.
        viewModelScope.launch { updateCartItemQuantity(sku, barcode, mode, quantity) }
    }

    suspend fun updateCartItemQuantity(
        sku: String,
        barcode: String,
        mode: QuantityAction,
        quantity: Int
    ) {
        // The action is sent as its label text along with the requested quantity.
        val updateCart = cartRepository.updateCartItem(
            UpdateCartItemParams(
                barcode = barcode,
                itemQty = quantity,
                mode = mode.label,
                sku = sku
            )
        )

        updateCart.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    collectCartSummary()
                }
                is ApiResult.ApiResultError -> {
                    setCartError(result.data?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(showLoading = true) }
                else -> setCartError(result.error?.message)
            }
        }
    }

    suspend fun submitAddToCartRequest(item: ProductItem, quantity: Int) {
        // The padded barcode is what the cart receives, while addProductToCart matches existing
        // lines against the item's unpadded barcode.
        val barcode = item.barcode.padLeftTo13()
        // The discount fields are turned into text with string templates.
        val params = AddToCartItemParams(
            barcode = barcode,
            caseQty = item.caseQuantity,
            category = item.category,
            description = item.description,
            maxQty = item.maxQty,
            promoViolator = item.promoViolator,
            pwdDiscount = "${item.pwdDiscount}",
            quantity = quantity,
            seniorDiscount = "${item.scDiscount}",
            sku = item.sku
        )
        val addToCart = cartRepository.addToCartItem(params)
        addToCart.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Success logs the event and emits the confirmation message; it does not
                    // refresh cart items.
                    onAddToCartSuccess(params)
                }
                is ApiResult.ApiResultError -> {
                    setCartError(result.data?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(showLoading = true) }
                else -> setCartError(result.error?.message)
            }
        }
    }

    fun openSubCategory(value: String) {
        viewModelScope.launch {
            // The category is stored before the navigate event is emitted.
            productRepository.saveSelectedCategory(value)

            _events.emit(
                StoreDashboardEvent.NavigateEvent(
                    RouteSubCategory
                )
            )
        }
    }

    /**
     * Clears only the cart error; the shop, category and featured errors keep their messages.
     */
    fun clearCartErrors() = _uiState.update { it.copy(errorMessage = null) }

    // Called as a message is shown: the action that sent it has ended.
    fun onShowMessage() = _uiState.update { it.copy(showLoading = false) }

    /**
     * Sets the pending item without touching barcodeItemDetails.
     */
    fun selectProduct(item: ProductItem?) {
        _uiState.update { it.copy(itemToAddToCart = item) }
    }

    fun openProductOverview(item: ProductItem?) {
        viewModelScope.launch {
            // A null item saves nothing, but the navigate event is still emitted.
            item?.let { productRepository.saveProductItem(it) }

            _events.emit(
                StoreDashboardEvent.NavigateEvent(
                    RouteProductOverview
                )
            )
        }
    }
}
