/*
 * Drives a sub-category product screen. At startup it loads the stored card number, the cart's
 * store code and the selected category, then fetches that category's sub-categories and initial
 * cart items, and it keeps cart data fresh after add, delete and quantity changes. Loaders and
 * user actions all write into one MutableStateFlow of SubCategoryUIState. Internal
 * SubCategoryEvent values pass through a private shared flow whose single collector launches
 * product fetches and cart refreshes. Navigation and toast text go out on a separate UiEvent flow.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.BalanceParser
import app.util.defaultZeroId
import app.util.getCachedQuantity
import app.util.padLeftTo13
import com.bridetix.puregold.shared.global.data.model.params.products.GetSubCategoryParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.model.response.products.subcategory.GetSubCategoryResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.navigation.RouteCategoryClass
import com.bridetix.puregold.shared.ui.navigation.RouteProductOverview
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubCategoryViewModel(
    private val accountRepository: AccountRepository,
    private val productRepository: ProductRepository,
    private val cartRepository: CartRepository,
    private val miniMessage: MessageToaster,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(value = SubCategoryUIState())
    /**
     * Has no replay, so a navigation or message event emitted while the UI is not collecting is
     * dropped rather than queued.
     */
    private val uiEvents = MutableSharedFlow<UiEvent>()
    /**
     * Has no replay or buffer: an emit suspends until the collector in launchCollectUiEvents takes
     * it, and an emit made while nothing is subscribed is lost.
     */
    private val refreshEvents = MutableSharedFlow<SubCategoryEvent>()
    /**
     * Kept so fetchProducts can join this loader and read a settled cardNo; storeInfoJob below
     * serves the same purpose for storeCode.
     */
    private var cardNoJob: Job? = null
    private var storeInfoJob: Job? = null

    val uiState = mutableUiState.asStateFlow()
    val uiEventFlow = uiEvents.asSharedFlow()
    val miniMessageComponent: MessageToaster = miniMessage

    /**
     * The event collector is launched before syncCategoryName, which emits the first refresh
     * event.
     */
    init {
        launchCollectUiEvents()
        launchLoadCardNumber()
        launchLoadStoreInfo()
        launchSyncCategoryName()
        launchObserveCategories()
    }

    private fun launchLoadCardNumber() {
        cardNoJob = viewModelScope.launch {
            // first() reads only the current stored account, so later account changes do not reach
            // cardNo; no stored account leaves cardNo null.
            val account = accountRepository.observeStoredCustomerAccount().first()
            mutableUiState.update { it.copy(cardNo = account?.puregoldCardNumber) }
        }
    }

    private fun launchLoadStoreInfo() {
        storeInfoJob = viewModelScope.launch {
            // Reads the cart summary once; a null summary leaves storeCode null for the product
            // request.
            val cart = cartRepository.getCartSummary().first()
            mutableUiState.update { it.copy(storeCode = cart?.storeCode) }
        }
    }

    private fun launchObserveCategories() {
        viewModelScope.launch {
            // Keeps collecting for the ViewModel's lifetime; each emission replaces cartItems,
            // which updateCartItem reads for its quantity check.
            cartRepository.getCartSubtotal().collect { cart ->
                mutableUiState.update { it.copy(cartItems = cart) }
            }
        }
    }

    private fun launchCollectUiEvents() {
        viewModelScope.launch {
            // Each event starts its own coroutine, so a slow fetch or refresh does not hold up the
            // events behind it.
            refreshEvents.collect { event ->
                when (event) {
                    SubCategoryEvent.ProcessGetSubCategoryItems -> launchFetchProducts()
                    // The initializing refresh runs after sub-categories load; the
                    // non-initializing one runs after each cart change, which changes how its
                    // loading and errors show.
                    SubCategoryEvent.ProcessInitializeCartItems -> launchRefreshCart(initialize = true)
                    SubCategoryEvent.ProcessGetCartItems -> launchRefreshCart(initialize = false)
                }
            }
        }
    }

    private fun launchFetchProducts() {
        viewModelScope.launch { fetchProducts() }
    }

    private fun launchSyncCategoryName() {
        viewModelScope.launch { syncCategoryName() }
    }

    /**
     * Category is written to state before the fetch event is emitted, so fetchProducts reads the
     * new category.
     */
    suspend fun syncCategoryName() {
        val category = productRepository.observeSelectedCategory().first()
        mutableUiState.update { it.copy(category = category) }
        refreshEvents.emit(SubCategoryEvent.ProcessGetSubCategoryItems)
    }

    fun launchRefreshCart(initialize: Boolean) {
        viewModelScope.launch { refreshCart(initialize) }
    }

    suspend fun refreshCart(initialize: Boolean) {
        // With initialize true, Loading sets loadingItems and failures go to categoryError through
        // setErrorMessage; with false, Loading sets showLoading and failures go to errorMessage
        // through setInfoMessage.
        cartRepository.getCartCount().collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val response = result.data?.data
                    handleCartItems(response, initialize)
                }

                is ApiResult.ApiResultError -> if (initialize) setErrorMessage(result.data?.message) else setInfoMessage(result.data?.message)
                is ApiResult.Loading -> mutableUiState.update { it.copy(loadingItems = initialize, showLoading = !initialize) }
                else -> if (initialize) setErrorMessage(result.error?.message) else setInfoMessage(result.error?.message)
            }
        }
    }

    suspend fun handleCartItems(response: GetCartItemsResponse?, initialize: Boolean) {
        // A missing body ends here after clearing the loading flags.
        response ?: return mutableUiState.update { it.copy(loadingItems = false, showLoading = false) }
        // Both this path and the null path clear the two loading flags, so neither refresh mode
        // leaves a spinner running.
        cartRepository.saveCartItems(response)
        mutableUiState.update { it.copy(loadingItems = false, showLoading = false) }
    }

    suspend fun fetchProducts() {
        // Snapshot of the state, taken once the cardNo and storeCode loaders have finished.
        cardNoJob?.join()
        storeInfoJob?.join()
        val state = mutableUiState.value
        // cardNo can be null when no account is stored; defaultZeroId converts it before it enters
        // the request params.
        val cardParsed = state.cardNo.defaultZeroId()
        val params = GetSubCategoryParams(state.category, cardParsed, state.storeCode)
        // Errors here go through setErrorMessage, which also clears loadingItems, so a failed
        // fetch does not leave item loading on.
        productRepository.getSubCategory(params).collect { result ->
            when (result) {
                is ApiResult.Loading -> {
                    mutableUiState.update { it.copy(loadingItems = true) }
                }

                is ApiResult.Success -> {
                    setCategories(result.data?.data)
                }

                is ApiResult.ApiResultError -> setErrorMessage(result.data?.message)
                else -> setErrorMessage(result.error?.message)
            }
        }
    }

    fun launchSelectCategory(value: String) {
        viewModelScope.launch {
            // The save is awaited before the navigation event is emitted.
            productRepository.saveSelectedSubCategory(value)
            uiEvents.emit(UiEvent.NavigateEvent(route = RouteCategoryClass))
        }
    }

    /**
     * Success with a null list only ends the item loading and starts no cart load.
     */
    suspend fun setCategories(list: List<GetSubCategoryResponse>?) {
        // An empty list is non-null, so it still replaces subCategories and starts the
        // initializing cart load.
        if (list != null) {
            mutableUiState.update { it.copy(loadingItems = false, subCategories = list) }
            refreshEvents.emit(SubCategoryEvent.ProcessInitializeCartItems)
        } else {
            mutableUiState.update { it.copy(loadingItems = false) }
        }
    }

    fun setSelectedItem(item: ProductItem?) {
        // Holds the product chosen for adding to the cart; passing null clears it.
        mutableUiState.update { it.copy(addToCartDetail = item) }
    }

    fun launchOpenProductOverview(item: ProductItem?) {
        viewModelScope.launch {
            // A null item skips the save but still emits the navigation event.
            if (item != null) {
                productRepository.saveProductItem(item)
            }
            uiEvents.emit(UiEvent.NavigateEvent(RouteProductOverview))
        }
    }

    fun launchAddToCart(item: ProductItem?, qty: Int) {
        viewModelScope.launch {
            // The barcode is left-padded to 13 characters by padLeftTo13 before it is sent.
            val params = AddToCartItemParams(
                barcode = item?.barcode.padLeftTo13(),
                caseQty = item?.caseQuantity,
                category = item?.category,
                description = item?.description,
                maxQty = item?.maxQty,
                promoViolator = item?.promoViolator,
                pwdDiscount = item?.pwdDiscount.toString(),
                seniorDiscount = item?.scDiscount.toString(),
                sku = item?.sku,
                quantity = qty
            )

            // Loading turns on showLoading; each failure branch goes through setInfoMessage, which
            // turns it off again.
            cartRepository.addToCartItem(params).collect { result ->
                when (result) {
                    is ApiResult.Loading -> {
                        mutableUiState.update { it.copy(showLoading = true) }
                    }

                    is ApiResult.Success -> {
                        addToCart()
                    }

                    is ApiResult.ApiResultError -> setInfoMessage(result.data?.message)
                    else -> setInfoMessage(result.error?.message)
                }
            }
        }
    }

    /**
     * Hides the overlay, then hands a non-initializing cart refresh to the collector before
     * sending the success toast.
     */
    suspend fun addToCart() {
        mutableUiState.update { it.copy(showLoading = false) }
        refreshEvents.emit(SubCategoryEvent.ProcessGetCartItems)
        uiEvents.emit(UiEvent.ShowMessageEvent("Item successfully added to your cart."))
    }

    fun launchDeleteCartItem(item: ProductItem?) {
        viewModelScope.launch {
            val deleteParams = DeleteCartItemParams(item?.barcode, item?.sku)
            cartRepository.deleteCartItem(deleteParams).collect { result ->
                when (result) {
                    is ApiResult.Loading -> {
                        mutableUiState.update { it.copy(showLoading = true) }
                    }

                    is ApiResult.Success -> {
                        removeFromCart()
                    }

                    is ApiResult.ApiResultError -> setInfoMessage(result.data?.message)
                    else -> setInfoMessage(result.error?.message)
                }
            }
        }
    }

    /**
     * Same order as addToCart: hide the overlay, request a non-initializing cart refresh, then
     * send the removal message.
     */
    suspend fun removeFromCart() {
        mutableUiState.update { it.copy(showLoading = false) }
        refreshEvents.emit(SubCategoryEvent.ProcessGetCartItems)
        uiEvents.emit(UiEvent.ShowMessageEvent("Item removed from cart."))
    }

    fun updateCartItem(item: ProductItem?, action: QuantityAction, qty: Int) {
        // The limit check uses the cached cart quantity, not qty. Example: cached 5 with max 5
        // blocks Add and takes the else branch, while Deduct still goes to the server.
        val itemQty = mutableUiState.value.cartItems.getCachedQuantity(item)
        // A reduction always passes; an increase passes only below the maximum.
        if (action == QuantityAction.Deduct || BalanceParser.parseQuantity(itemQty) < BalanceParser.parseMaxQuantity(item?.maxQuantity)) {
            viewModelScope.launch {
                // Null barcode or sku are sent as empty strings.
                val updateParams = UpdateCartItemParams(
                    barcode = item?.barcode ?: "",
                    itemQty = qty,
                    mode = action.label,
                    sku = item?.sku ?: ""
                )
                cartRepository.updateCartItem(updateParams).collect { result ->
                    when (result) {
                        is ApiResult.Loading -> {
                            mutableUiState.update { it.copy(showLoading = true) }
                        }

                        is ApiResult.Success -> {
                            confirmQuantityUpdate()
                        }

                        is ApiResult.ApiResultError -> setInfoMessage(result.data?.message)
                        else -> setInfoMessage(result.error?.message)
                    }
                }
            }
        } else {
            // Rejects over the limit locally with no request, and clears showLoading in case an
            // earlier call left it on.
            mutableUiState.update { it.copy(errorMessage = "Maximum order quantity.", showLoading = false) }
        }
    }

    /**
     * Runs after a successful quantity update and follows the same order as addToCart and
     * removeFromCart.
     */
    suspend fun confirmQuantityUpdate() {
        mutableUiState.update { it.copy(showLoading = false) }
        refreshEvents.emit(SubCategoryEvent.ProcessGetCartItems)
        uiEvents.emit(UiEvent.ShowMessageEvent("Your item quantity has been updated."))
    }

    fun clearMessages() {
        // Clears only errorMessage; categoryError, set by setErrorMessage, stays until another
        // update replaces it.
        mutableUiState.update { it.copy(errorMessage = null) }
    }

    private fun setErrorMessage(error: String?) {
        // Used for product-list and initializing cart failures. It clears loadingItems but not
        // showLoading.
        mutableUiState.update { it.copy(loadingItems = false, categoryError = error) }
    }

    private fun setInfoMessage(message: String?) {
        // Used for cart-action and non-initializing refresh failures. It clears showLoading but
        // not loadingItems.
        mutableUiState.update { it.copy(errorMessage = message, showLoading = false) }
    }

}
