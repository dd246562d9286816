/*
 * Backs a promo screen that lists featured-category products, filters them, edits the cart and
 * follows cart and feature-flag changes. Public calls and internal steps emit actions on the
 * private commandEvents flow, whose collector, started in init, runs the matching loader in its
 * own coroutine. The chain starts with setSearchQuery, which stores the category title, then asks
 * for the card number, and only after that loads the featured products that read both values. A
 * successful cart edit emits ProcessGetCartItems to refresh the cart and posts a one-off message.
 * All screen data lives in one PromoItemsUIState flow exposed read-only, while toasts and
 * navigation travel on messageFlow.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.promo

import app.checkout.AddressModel
import app.lorbeto.AppVersionInfo
import app.telemetry.AnalyticsEvents
import app.telemetry.ConfigSource
import app.util.defaultZeroId
import app.util.padLeftTo13
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryProductParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.GetFeaturedCategoryProductsResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.navigation.RouteProductOverview
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import api.endpoints.ApiResult

class PromoItemsViewModel(
    private val appVersion: AppVersionInfo,
    private val accountRepository: AccountRepository,
    private val cartRepository: CartRepository,
    private val repository: ProductRepository,
    private val guidelineRepository: GuidelineRepository,
    private val miniMessage: MessageToaster,
    private val realDB: ConfigSource,
    private val eventLogger: AnalyticsEvents
) : ViewModel() {
    // Internal mutable state
    private val uiState = MutableStateFlow(PromoItemsUIState())
    /**
     * Built with no replay or buffer, so a message or Navigate event emitted while no UI collector
     * is subscribed is dropped, and emit suspends until current subscribers take it.
     */
    private val messageEvents = MutableSharedFlow<UiEvent>()
    /**
     * Internal command bus with the same no-replay rule, so an action reaches its handler only
     * while the observeUiEvents collector is active.
     */
    private val commandEvents = MutableSharedFlow<PromoItemsAction>()

    // Public immutable state
    val miniMessageHelper = miniMessage
    val messageFlow = messageEvents.asSharedFlow()
    val uiStateFlow = uiState.asStateFlow()


    /**
     * The three collectors start at construction and run until viewModelScope is cancelled when
     * the ViewModel is cleared.
     */
    init {
        observeUiEvents()
        observeDeliveryGuideline()
        observeHomeFeatureStatus()
    }

    /* ---------------- UI EVENT OBSERVERS ---------------- */

    private fun observeUiEvents() {
        viewModelScope.launch {
            // Actions are handled one at a time, but every handler only launches a coroutine and
            // returns, so a long-running collection never holds back the next command.
            commandEvents.collect { action ->
                when (action) {
                    PromoItemsAction.InitializeCardNumber -> {
                        loadCustomerAccount()
                    }

                    PromoItemsAction.ProcessGetCartItems -> {
                        observeCart()
                    }

                    PromoItemsAction.ProcessGetPromoItems -> {
                        loadFeaturedProducts()
                    }

                    PromoItemsAction.GetActiveCart -> {
                        loadInitialData()
                    }
                }
            }
        }
    }

    private fun loadInitialData() {
        viewModelScope.launch {
            // Both calls collect flows that never complete, so each runs in its own child.
            coroutineScope {
                launch { observeSelectedStore() }
                launch { observeCartList() }
            }
        }
    }

    private fun loadFeaturedProducts() {
        viewModelScope.launch {
            // first() takes one snapshot of the cart summary, so a later store change does not
            // re-run this query; with no summary the request uses the fixed fallback store code.
            val itemCart = cartRepository.getCartSummary().first()
            // Title and cardNo are read from state at call time, which is why this runs only after
            // setSearchQuery has set the title and loadCustomerAccount has set the card number.
            repository.getFeaturedCategoryProducts(
                GetFeaturedCategoryProductParams(
                    cardNumber = uiState.value.cardNo.defaultZeroId(),
                    featuredCategory = uiState.value.title,
                    isApar = false,
                    storeCode = itemCart?.storeCode ?: "118"
                )
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        handleFeaturedResponse(result.data?.data)
                    }

                    is ApiResult.ApiResultError -> {
                        // Server errors carry their message in the response body, while the else
                        // branch takes it from the error object; both land only in
                        // featuredCategoryState.error, not in the top-level errorMessage.
                        val baseResponse = result.data?.message
                        setErrorMessage(baseResponse)
                    }

                    is ApiResult.Loading -> {
                        showFeaturedLoading()
                    }

                    else -> {
                        setErrorMessage(result.error?.message)
                    }
                }
            }
        }
    }

    /**
     * Replaces both items and filteredItems with the full response, so an earlier filter is not
     * reapplied even though searchValue still holds its text.
     */
    suspend fun handleFeaturedResponse(data: GetFeaturedCategoryProductsResponse?) {
        uiState.update {
            it.copy(
                featuredCategoryState = it.featuredCategoryState.copy(
                    loading = false,
                    items = data,
                    filteredItems = data
                )
            )
        }
    }

    private fun loadCustomerAccount() {
        viewModelScope.launch {
            // A null account leaves cardNo unchanged, but ProcessGetPromoItems is still emitted,
            // so products load with whatever cardNo defaultZeroId yields.
            val accountResponse = accountRepository.observeStoredCustomerAccount().first()
            accountResponse?.let {
                uiState.update { state -> state.copy(cardNo = it.puregoldCardNumber) }
            }
            commandEvents.emit(PromoItemsAction.ProcessGetPromoItems)
        }
    }
    private fun observeDeliveryGuideline() {
        viewModelScope.launch {
            launch {
                guidelineRepository.getGuidelineUpdates().collect { guideline ->
                    // Only keep the guideline when it belongs to the running app version
                    val isCurrentVersion = guideline?.appVersion == appVersion.versionName()
                    uiState.update { state ->
                        state.copy(
                            deliveryGuideline = if (isCurrentVersion) guideline else null
                        )
                    }
                }
            }
        }
    }

    private fun observeHomeFeatureStatus() {
        viewModelScope.launch {
            realDB.getFeatures().collect { homeStatus ->
                uiState.update {
                    // Only an explicit true enables a mode; a null status, a missing delivery
                    // entry or a null enabled flag all give false, and pick_up follows the same
                    // rule.
                    val enableDelivery = homeStatus?.delivery?.enabled?.equals(true) ?: false
                    it.copy(
                        enableDelivery = enableDelivery,
                        enablePickUp = (homeStatus?.pick_up?.enabled?.equals(true) ?: false),
                    )
                }
            }
        }
    }


    /* ---------------- UI STATE HELPERS ---------------- */

    private fun showCartLoading() = uiState.update {
        it.copy(
            cartState = it.cartState.copy(loading = true)
        )
    }

    /**
     * Sets the screen-wide error and clears the global spinner, unlike setErrorMessage, which only
     * touches the featured list.
     */
    private fun setMessage(message: String?) = uiState.update {
        it.copy(errorMessage = message, showLoading = false)
    }

    private fun showFeaturedLoading() {
        uiState.update {
            it.copy(featuredCategoryState = it.featuredCategoryState.copy(loading = true))
        }
        println("Getting featured categories.")
    }

    private fun setErrorMessage(message: String?) = uiState.update {
        it.copy(
            featuredCategoryState = it.featuredCategoryState.copy(
                loading = false,
                error = message
            )
        )
    }


    /* ---------------- CART OPERATION ---------------- */

    private fun observeCart(){
        viewModelScope.launch {
            // Each ProcessGetCartItems launches another collector of the cart count flow, and
            // results update only cartState.loading and the stored cart.
            cartRepository.getCartCount().collect { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        handleCartResponse(apiResult.data?.data)
                    }

                    is ApiResult.ApiResultError -> {
                        val errorResponse = apiResult.data
                        setMessage(errorResponse?.message)
                    }

                    is ApiResult.Loading -> {
                        showCartLoading()
                    }

                    else -> {
                        setMessage(apiResult.error?.message)
                    }
                }
            }
        }
    }

    /**
     * Called only after the server accepted the add; it logs the params, clears the spinner,
     * requests a cart refresh and then posts the toast, each emit waiting for its collector.
     */
    suspend fun addToCart(params: AddToCartItemParams) {
        eventLogger.logAddToCart(params, "PromoItemsScreen")
        uiState.update { it.copy(showLoading = false) }
        commandEvents.emit(PromoItemsAction.ProcessGetCartItems)
        messageEvents.emit(UiEvent.ShowMessage("Item successfully added to your cart."))
    }

    suspend fun handleCartResponse(data: GetCartItemsResponse?) {
        // A null body returns here, before cartState.loading is reset.
        if (data == null) return
        cartRepository.saveCartItems(data)
        uiState.update { it.copy(
            cartState = it.cartState.copy(
                loading = false,
            )
        ) }
    }

    /**
     * Same sequence as addToCart minus the analytics log: clear spinner, refresh cart, then toast.
     */
    suspend fun onItemRemoved() {
        uiState.update { it.copy(showLoading = false) }
        commandEvents.emit(PromoItemsAction.ProcessGetCartItems)
        messageEvents.emit(UiEvent.ShowMessage("Item removed from cart."))
    }

    /**
     * Runs only on a successful quantity change and mirrors onItemRemoved with its own message.
     */
    suspend fun onQuantityUpdated() {
        uiState.update { it.copy(showLoading = false) }
        commandEvents.emit(PromoItemsAction.ProcessGetCartItems)
        messageEvents.emit(UiEvent.ShowMessage("Your item quantity has been updated."))
    }

    /* ---------------- PUBLIC ACTION HELPERS ---------------- */
    fun setSearchQuery(query: String?, isPreview: Boolean) {
        // A null query becomes an empty category title.
        uiState.update { it.copy(title = query ?: "", isPreview = isPreview) }
        viewModelScope.launch {
            commandEvents.emit(PromoItemsAction.InitializeCardNumber)
            // Preview mode skips the store and cart-list observers but still loads the account and
            // the featured products.
            if (!isPreview) commandEvents.emit(PromoItemsAction.GetActiveCart)
        }
    }
    suspend fun observeCartList() {
        // Each subtotal emission replaces cartState.items wholesale.
        cartRepository.getCartSubtotal().collect { response ->
            uiState.update {
                it.copy(
                    cartState = it.cartState.copy(items = response)
                )
            }
        }
    }
    fun deleteCartItem(sku: String, barcode: String) {
        viewModelScope.launch {
            cartRepository.deleteCartItem(
                DeleteCartItemParams(
                    barcode = barcode,
                    sku = sku
                )
            ).collect { response ->
                when (response) {
                    is ApiResult.Success -> onItemRemoved()
                    is ApiResult.ApiResultError -> {
                        val errorResponse = response.data
                        setMessage(errorResponse?.message)
                    }

                    is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }
                    else -> {
                        setMessage(response.error?.message)
                    }
                }
            }
        }
    }

    /**
     * Filters the stored full list, never the previous result, so deleting characters widens the
     * match again; an empty value keeps every item with at least one non-null field, since
     * contains("") is true.
     */
    fun filterFeaturedItems(value: String) {
        uiState.update { old ->
            val current = uiState.value.featuredCategoryState.items
            val filtered = current?.items
                ?.filter {
                    // An item matches when its sku, description or itemDescription contains the
                    // text ignoring case; for "ab", an item with sku "AB12" and null descriptions
                    // is kept.
                    it?.sku?.contains(value, ignoreCase = true) == true ||
                            it?.description?.contains(value, ignoreCase = true) == true ||
                            it?.itemDescription?.contains(value, ignoreCase = true) == true
                }

            old.copy(
                searchValue = value,
                featuredCategoryState = old.featuredCategoryState.copy(
                    filteredItems = old.featuredCategoryState.items?.copy(items = filtered)
                )
            )
        }
    }

    fun openProductOverview(item: ProductItem?) {
        viewModelScope.launch {
            // The item is saved before navigation is emitted; a null item saves nothing, yet
            // navigation still happens.
            item?.let { repository.saveProductItem(it) }
            messageEvents.emit(UiEvent.Navigate(RouteProductOverview))
        }
    }

    fun updateCartItem(
        sku: String,
        barcode: String,
        mode: QuantityAction,
        quantity: Int
    ) {
        viewModelScope.launch {
            val params = UpdateCartItemParams(
                barcode = barcode,
                itemQty = quantity,
                mode = mode.label,
                sku = sku
            )
            cartRepository.updateCartItem(params).collect { response ->
                when (response) {
                    is ApiResult.Success -> onQuantityUpdated()
                    is ApiResult.ApiResultError -> {
                        val errorResponse = response.data
                        setMessage(errorResponse?.message)
                    }

                    is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }
                    else -> {
                        setMessage(response.error?.message)
                    }
                }
            }
        }
    }

    fun addItemToCart(item: ProductItem?, quantity: Int) {
        viewModelScope.launch {
            val params = AddToCartItemParams(
                barcode = item?.barcode.padLeftTo13(),
                caseQty = item?.caseQuantity,
                category = item?.category,
                description = item?.description,
                maxQty = item?.maxQty,
                promoViolator = item?.promoViolator,
                pwdDiscount = "${item?.pwdDiscount}",
                quantity = quantity,
                seniorDiscount = "${item?.scDiscount}",
                sku = item?.sku
            )
            cartRepository.addToCartItem(params).collect { response ->
                when (response) {
                    is ApiResult.Success -> addToCart(params)
                    is ApiResult.ApiResultError -> {
                        val errorResponse = response.data
                        setMessage(errorResponse?.message)
                    }

                    is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }
                    else -> {
                        setMessage(response.error?.message)
                    }
                }
            }
        }
    }

    /**
     * Clears only the top-level errorMessage; featuredCategoryState.error keeps its value.
     */
    fun clearMessages() =
        uiState.update { it.copy(errorMessage = null) }

    suspend fun observeSelectedStore() {
        cartRepository.getCartSummary().collect {
            // Summaries whose cartType equals the delivery option are skipped, so activeCart keeps
            // its previous value.
            if (it?.cartType != AddressModel.DeliveryOption.value) {
                uiState.update { state -> state.copy(cartState = state.cartState.copy(activeCart = it)) }
            }
        }
    }
}
