/*
 * Drives a product overview screen by loading the customer's card number on creation and then,
 * once setPreview runs, the store code, the cart, the product and the suggested items for that
 * product. Loaders trigger one another by emitting actions on a private flow that collectActions
 * consumes, rather than by calling each other directly. Each repository call returns a flow of
 * ApiResult, which is mapped onto loading flags, data or an error message in the single UI state
 * flow. Adding, removing or changing the quantity of a cart item ends by re-fetching the cart and
 * emitting a one-off toast effect.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.GetSuggestedItemsParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.defaultZeroId
import app.util.padLeftTo13

class ProductOverviewViewModel(
    private val accountRepository: AccountRepository,
    private val cartRepository: CartRepository,
    private val repository: ProductRepository,
    miniMessage: MessageToaster,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ProductOverviewUIState())
    /**
     * Has no replay, so an action emitted while nothing collects is dropped; collectActions is
     * started from init so that a collector is in place before setPreview emits.
     */
    private val _actions = MutableSharedFlow<ProductOverviewAction>()
    /**
     * One-off events for the screen, also without replay, so a toast emitted while the screen
     * isn't collecting is lost.
     */
    private val _effects = MutableSharedFlow<ProductOverviewEffect>()

    val uiState = _uiState.asStateFlow()
    val effects = _effects.asSharedFlow()
    val messageListener = miniMessage

    init {
        // Started before anything else so the action collector is subscribed before any later
        // emission.
        collectActions()
        loadCustomerAccount()
    }

    /**
     * Always hides the loading indicator as well, so a failed call doesn't leave the spinner
     * showing; a null message shows no error.
     */
    private fun setErrorMessage(message: String?){
        _uiState.update { it.copy(showLoading = false, errorMessage = message) }
    }

    private fun loadCartItems(){
        viewModelScope.launch {
            // The inner data of a successful result is treated as the full cart contents and
            // passed to handleCartItems, which also ends loading.
            cartRepository.getCartCount().collect { result ->
                when(result) {
                    is ApiResult.Loading -> _uiState.update { it.copy(showLoading = true) }
                    is ApiResult.Success -> {
                        handleCartItems(result.data?.data)
                    }

                    is ApiResult.ApiResultError -> setErrorMessage(result.data?.message)

                    else -> {
                        setErrorMessage(result.error?.message)
                    }
                }
            }
        }
    }

    private fun loadProductDetail(){
        viewModelScope.launch {
            // Every non-null emission replaces the product and requests suggestions again, so a
            // flow that emits twice loads suggestions twice; null emissions are ignored.
            repository.getCategories().collect { product ->
                if (product != null) {
                    _uiState.update { it.copy(product = product) }
                    _actions.emit(ProductOverviewAction.ProcessGetSuggestedItems)
                }
            }
        }
    }

    private fun loadSuggestedItems() {
        viewModelScope.launch {
            // Parameters are read from the state snapshot at call time, so storeCode is still null
            // if loadStoreCode hasn't finished, because the two run concurrently.
            repository.getSuggestedItems(
                GetSuggestedItemsParams(
                    barcode = _uiState.value.product?.barcode,
                    cardNo = _uiState.value.cardNo.defaultZeroId(),
                    storeCode = _uiState.value.storeCode,
                    category = _uiState.value.product?.category
                )
            ).collect { result ->
                when (result) {
                    is ApiResult.Loading -> _uiState.update { it.copy(loadingSuggestedItems = true) }
                    is ApiResult.Success -> {
                        updateSuggestedItems(result.data?.data)
                    }

                    is ApiResult.ApiResultError -> _uiState.update { it.copy(loadingSuggestedItems = false) }

                    else -> {
                        _uiState.update { it.copy(loadingSuggestedItems = false) }
                    }
                }
            }
        }
    }

    fun updateSuggestedItems(suggestedItems: List<ProductItem>?) {
        _uiState.update {
            it.copy(
                suggestedItems = suggestedItems,
                loadingSuggestedItems = false
            )
        }
    }

    fun loadCustomerAccount() {
        viewModelScope.launch {
            // Takes a single snapshot of the stored account, so later account changes don't update
            // cardNo.
            val account = accountRepository.observeStoredCustomerAccount().first()
            _uiState.update {
                it.copy(
                    cardNo = account?.puregoldCardNumber
                )
            }
        }
    }

    /**
     * The cart reload runs asynchronously in a new coroutine, so the toast can appear before the
     * refreshed cart arrives.
     */
    suspend fun onItemAddedToCart() {
        _uiState.update { it.copy(showLoading = false) }
        _actions.emit(ProductOverviewAction.ProcessGetCartItems)
        _effects.emit(ProductOverviewEffect.ShowToast("Item successfully added to your cart."))
    }

    suspend fun onQuantityUpdated() {
        _uiState.update { it.copy(showLoading = false) }
        _actions.emit(ProductOverviewAction.ProcessGetCartItems)
        _effects.emit(ProductOverviewEffect.ShowToast("Your item quantity has been updated."))
    }

    suspend fun onItemRemoved() {
        _uiState.update { it.copy(showLoading = false) }
        _actions.emit(ProductOverviewAction.ProcessGetCartItems)
        _effects.emit(ProductOverviewEffect.ShowToast("Item removed from cart."))
    }

    /**
     * A null response is not saved, but it still clears cartItems to null in the state.
     */
    suspend fun handleCartItems(response: GetCartItemsResponse?) {
        if (response != null) {
            cartRepository.saveCartItems(response)
        }
        _uiState.update { it.copy(showLoading = false, cartItems = response?.items) }
    }

    /**
     * Each action starts a new coroutine, so repeated actions run concurrently and don't queue
     * behind each other.
     */
    fun collectActions() {
        viewModelScope.launch {
            _actions.collect { action ->
                when (action) {
                    ProductOverviewAction.ProcessGetProductDetail -> loadProductDetail()
                    ProductOverviewAction.ProcessGetCartItems -> loadCartItems()
                    ProductOverviewAction.ProcessGetSuggestedItems -> loadSuggestedItems()
                }
            }
        }
    }

    fun loadStoreCode() {
        viewModelScope.launch {
            // The cart is loaded only after the store code is stored, so the cart request follows
            // the summary lookup.
            launch {
                val cartItemMaster = cartRepository.getCartSummary().first()
                _uiState.update { it.copy(storeCode = cartItemMaster?.storeCode) }
                loadCartItems()
            }
        }
    }

    /**
     * The barcode is padded before sending, while removeFromCart and updateCartItemQuantity send
     * it unpadded.
     */
    fun addToCart(product: ProductItem?, quantity: Int) {
        viewModelScope.launch {
            cartRepository.addToCartItem(
                AddToCartItemParams(
                    barcode = product?.barcode.padLeftTo13(),
                    caseQty = product?.caseQuantity,
                    category = product?.category,
                    description = product?.description,
                    maxQty = product?.maxQty,
                    promoViolator = product?.promoViolator,
                    pwdDiscount = product?.pwdDiscount.toString(),
                    quantity = quantity,
                    seniorDiscount = product?.scDiscount.toString(),
                    sku = product?.sku
                )
            ).collect { result ->
                when (result) {
                    is ApiResult.Loading -> _uiState.update { it.copy(showLoading = true) }
                    is ApiResult.Success -> onItemAddedToCart()
                    is ApiResult.ApiResultError -> setErrorMessage(result.data?.message)
                    else -> {
                        setErrorMessage(result.error?.message)
                    }
                }
            }
        }
    }

    /**
     * Flow handling is the same as addToCart; success goes through onItemRemoved to refresh the
     * cart.
     */
    fun removeFromCart(item: ProductItem?) {
        viewModelScope.launch {
            cartRepository.deleteCartItem(
                DeleteCartItemParams(
                barcode = item?.barcode,
                sku = item?.sku
            )
            ).collect { result ->
                when (result) {
                    is ApiResult.Loading -> _uiState.update { it.copy(showLoading = true) }
                    is ApiResult.Success -> onItemRemoved()
                    is ApiResult.ApiResultError -> setErrorMessage(result.data?.message)
                    else -> {
                        setErrorMessage(result.error?.message)
                    }
                }
            }
        }
    }

    /**
     * The quantity action's label is sent as the mode, and the quantity is passed through
     * unchanged.
     */
    fun updateCartItemQuantity(item: ProductItem?, mode: QuantityAction, quantity: Int) {
        viewModelScope.launch {
            cartRepository.updateCartItem(
                UpdateCartItemParams(
                    barcode = item?.barcode,
                    itemQty = quantity,
                    mode = mode.label,
                    sku = item?.sku
                )
            ).collect { result ->
                when (result) {
                    is ApiResult.Loading -> _uiState.update { it.copy(showLoading = true) }
                    is ApiResult.Success -> onQuantityUpdated()
                    is ApiResult.ApiResultError -> setErrorMessage(result.data?.message)
                    else -> {
                        setErrorMessage(result.error?.message)
                    }
                }
            }
        }
    }

    /**
     * In preview, the store code and cart aren't loaded, but the product detail, and through it
     * the suggestions, still load.
     */
    fun setPreview(isPreview: Boolean){
        viewModelScope.launch {
            _uiState.update { it.copy(isPreview = isPreview) }
            if (!isPreview) loadStoreCode()
            _actions.emit(ProductOverviewAction.ProcessGetProductDetail)
        }
    }

    /**
     * A null product is ignored and nothing is saved.
     */
    fun saveProduct(productItem: ProductItem?) {
        viewModelScope.launch {
            if (productItem != null) {
                repository.saveProductItem(productItem)
            }
        }
    }

    /**
     * Clears only the message and leaves showLoading as it is.
     */
    fun clearError(){
        _uiState.update { it.copy(errorMessage = null) }
    }
}
