/*
 * Drives a product search screen: it holds one SearchProductUIState in a StateFlow and sends
 * one-off SearchEffect values (toasts, navigation, a cart refresh request) on a SharedFlow. Each
 * public entry point launches a coroutine in viewModelScope that collects a repository flow and
 * maps every ApiResult to a state update. Loading sets a busy flag, and Success or an error clears
 * it. The card number and store code come from long-lived observers started in init, and searches
 * and scans read them from the current state when the call is made. Paging keeps its offset in the
 * state and appends each new page to the current results.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.util.defaultZeroId
import app.util.padLeftTo13

import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.shared.global.data.model.params.products.SearchProductParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.ScanItemBarcodeParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.navigation.RouteProductOverviewSearch
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction

import api.endpoints.ApiResult

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The MessageToaster passed in is only handed back through getMiniMessage. The search and cart
 * flows here report through state and effects instead.
 */
class ProductSearchViewModel(
    private val accountRepository: AccountRepository,
    private val cartRepository: CartRepository,
    private val repository: ProductRepository,
    private val miniMessage: MessageToaster,

    ) : ViewModel() {
    /**
     * Every path writes with update, which applies the change atomically to the latest value, so
     * coroutines running at the same time merge their field changes instead of overwriting each
     * other's copies.
     */
    private val mutableState = MutableStateFlow(SearchProductUIState())
    /**
     * This flow has no replay and no buffer. emit suspends until the current collectors take the
     * value, and an effect emitted while nothing collects is lost.
     */
    private val effectEvents = MutableSharedFlow<SearchEffect>()
    private val mutableItems = MutableStateFlow<List<ItemCartDetail>>(emptyList())

    val state: StateFlow<SearchProductUIState> = mutableState.asStateFlow()
    val effects: SharedFlow<SearchEffect> = effectEvents.asSharedFlow()
    private val items: StateFlow<List<ItemCartDetail>> = mutableItems.asStateFlow()

    private val messageHelper: MessageToaster = miniMessage
    /**
     * Keeps the latest load-more coroutine so onSearchQueryChanged can cancel it before starting
     * another.
     */
    private var loadMoreJob: Job? = null
    /**
     * Both observers collect until viewModelScope is cancelled when the ViewModel is cleared.
     */
    init {
        observeAccountCard()
        startObservers()
    }


    /**
     * A null stored account sets cardNo to null, and later requests pass that value through
     * defaultZeroId.
     */
    private fun observeAccountCard() {
        viewModelScope.launch {
            accountRepository.observeStoredCustomerAccount().collect { card ->
                mutableState.update { it.copy(cardNo = card?.puregoldCardNumber) }
            }
        }
    }


    /**
     * Each collector gets its own child coroutine because collect suspends. In one coroutine, the
     * cart observer would not start until the first flow completed.
     */
    private fun startObservers() {
        viewModelScope.launch {
            launch { fetchCardNumber() }
            launch { observeCartItems() }
        }
    }

    /**
     * Clears showLoading together with the message, so a failed request never leaves the spinner
     * on. A null message also clears errorMessage.
     */
    private fun setMessage(message: String?) {
        mutableState.update { it.copy(showLoading = false, errorMessage = message) }
    }
    /**
     * The toast is emitted only after the getCartCount flow in fetchCartItems has completed, so it
     * comes after the cart has been saved again.
     */
    private suspend fun emitItemRemoved() {
        fetchCartItems()
        mutableState.update { it.copy(showLoading = false) }
        effectEvents.emit(SearchEffect.ShowToast("Item removed from cart."))
    }

    /**
     * Same order as emitItemRemoved: refetch the cart, clear loading, then send the toast.
     */
    private suspend fun emitQuantityUpdated() {
        fetchCartItems()
        mutableState.update { it.copy(showLoading = false) }
        effectEvents.emit(SearchEffect.ShowToast("Your item quantity has been updated."))
    }


    /**
     * Each query change goes through loadMoreProducts, which asks for the page after the current
     * paginationOffset, not page zero.
     */
    fun onSearchQueryChanged(value: String) {
        // A page still loading is cancelled, so two loads never append the same offset twice.
        loadMoreJob?.cancel()
        loadMoreJob = viewModelScope.launch {
            loadMoreProducts(value)
        }
    }

    /**
     * The request runs in its own coroutine. Its outcome arrives as state changes and effects, not
     * as a return value.
     */
    fun addToCart(item: ProductItem, quantity: Int) {
        // Cart entries carry the barcode after the '-' in their sku
        val currentItems = state.value.cartItems
        val existing = currentItems?.find { cartItem ->
            cartItem?.sku?.split("-")?.get(1) == item.barcode
        }
        viewModelScope.launch { addItemToCart(item, quantity) }
    }

    /**
     * Runs fetchCartItems, which saves a non-null cart response to the repository and clears
     * showLoading.
     */
    fun refreshCart() {
        viewModelScope.launch { fetchCartItems() }

    }

    fun removeFromCart(sku: String, barcode: String) {
        viewModelScope.launch { deleteCartItem(sku, barcode) }

    }

    fun scanBarcode(barcode: String) {
        viewModelScope.launch { scanItemBarcode(barcode) }

    }

    fun onSearchSubmitted(value: String) {
        viewModelScope.launch { searchProducts(value) }
    }

    /**
     * mode is sent as its label string in UpdateCartItemParams.
     */
    fun updateCartQuantity(sku: String, barcode: String, mode: QuantityAction, quantity: Int) {
        viewModelScope.launch { sendCartQuantityUpdate(sku, barcode, mode, quantity) }
    }
    /**
     * Started once from startObservers and collects getCartSubtotal for the ViewModel's lifetime.
     * Each emission replaces cartItems, the list that addToCart searches.
     */
    suspend fun observeCartItems() {
        cartRepository.getCartSubtotal().collect { summary ->
            mutableState.update { it.copy(cartItems = summary) }
        }
    }
    /**
     * Loading shows the spinner. Success refetches the cart and sends a toast. ApiResultError
     * takes its message from the response body, and any other result takes it from the thrown
     * error.
     */
    suspend fun deleteCartItem(sku: String, barcode: String) {
        val params = DeleteCartItemParams(barcode, sku)
        cartRepository.deleteCartItem(params).collect {
            when (it) {
                is ApiResult.Success -> {
                    emitItemRemoved()
                }
                is ApiResult.ApiResultError -> {
                    setMessage(it.data?.message)
                }
                is ApiResult.Loading -> {
                    mutableState.update { state -> state.copy(showLoading = true) }
                }
                else -> {
                    setMessage(it.error?.message)
                }
            }
        }
    }

    /**
     * storeCode and memberId are read once before the request. If fetchCardNumber has not emitted
     * yet, the request carries whatever storeCode the state holds at that moment.
     */
    suspend fun scanItemBarcode(barcode: String) {
        val storeCode = mutableState.value.storeCode
        val memberId = mutableState.value.cardNo.defaultZeroId()
        val params = ScanItemBarcodeParams(barcode, memberId, false, storeCode)
        cartRepository.scanItemBarcode(params).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Success hands the product to navigateToProductOverview, which saves it
                    // before emitting navigation.
                    navigateToProductOverview(result.data?.data)
                }
                is ApiResult.ApiResultError -> setMessage(result.data?.message)
                is ApiResult.Loading -> mutableState.update { it.copy(showLoading = true) }
                else -> setMessage(result.error?.message)
            }
        }
    }

    /**
     * Fetches the first page: offset 0 and limit paginationLimit. The list is replaced and the
     * offset reset rather than appended to.
     */
    suspend fun searchProducts(keyword: String) {
        val storeCode = mutableState.value.storeCode
        val memberId = mutableState.value.cardNo.defaultZeroId()
        val p = SearchProductParams(memberId, 0, keyword, storeCode)

        // debounce(500) passes a value only after 500 ms with no newer one, and it always passes
        // the last value when the flow completes. Example: Loading at 0 ms, Success at 200 ms,
        // then completion means only Success reaches collect, so loadingItems never turns true.
        repository.searchProducts(mutableState.value.paginationLimit, 0, p).debounce(500).collect { response ->
            when (response) {
                is ApiResult.Success -> {
                    // A null payload becomes an empty list, so searchResult is non-null after a
                    // successful search, and appendProducts can add pages to it.
                    val data = response.data?.data ?: emptyList()
                    mutableState.update {
                        it.copy(
                            loadingItems = false,
                            searchResult = data,
                            paginationOffset = 0,
                            addSearchProductError = null
                        )
                    }
                }
                is ApiResult.ApiResultError -> {
                    // Earlier results stay on screen and only the flag and offset are reset.
                    mutableState.update { it.copy(loadingItems = false, paginationOffset = 0) }
                }
                is ApiResult.Loading -> {
                    mutableState.update { it.copy(loadingItems = true, paginationOffset = 0) }
                }
                else -> mutableState.update { it.copy(loadingItems = false, paginationOffset = 0) }
            }
        }
    }
    /**
     * Paging errors use addSearchProductError and loadingAddItems, separate from errorMessage and
     * showLoading used by cart actions.
     */
    fun setErrorMessage(message: String?) {
        mutableState.update { it.copy(loadingAddItems = false, addSearchProductError = message) }
    }

    /**
     * A null item does nothing. Otherwise the product is saved before the navigation effect is
     * emitted.
     */
    fun openProductOverview(item: ProductItem?) {
        viewModelScope.launch {
            if (item != null) {
                repository.saveProductItem(item)
                effectEvents.emit(SearchEffect.NavigateToScreen(RouteProductOverviewSearch))
            }
        }
    }
    suspend fun sendCartQuantityUpdate(sku: String, barcode: String, action: QuantityAction, quantity: Int) {
        val actionValue = action.label
        val params = UpdateCartItemParams(barcode, quantity, actionValue, sku)
        cartRepository.updateCartItem(params).collect {
            when (it) {
                is ApiResult.Success -> {
                    emitQuantityUpdated()
                }
                is ApiResult.ApiResultError -> {
                    setMessage(it.data?.message)
                }
                is ApiResult.Loading -> {
                    mutableState.update { state -> state.copy(showLoading = true) }
                }
                else -> {
                    setMessage(it.error?.message)
                }
            }
        }
    }
    /**
     * Pages step by a fixed 20 from the current offset. Example: with paginationOffset 0 and a
     * paginationLimit of 20, nextOffset is 20 and the request passes limit 40 and offset 20.
     */
    suspend fun loadMoreProducts(query: String) {
        val storeCode = mutableState.value.storeCode
        val memberId = mutableState.value.cardNo.defaultZeroId()
        val nextOffset = mutableState.value.paginationOffset + 20
        val p = SearchProductParams(memberId, 0, query, storeCode)

        // The same debounce behaviour as searchProducts applies, so a fast Loading may be skipped
        // and loadingAddItems may not turn true.
        repository.searchProducts(mutableState.value.paginationLimit + nextOffset, nextOffset, p).debounce(500).collect { response ->
            when (response) {
                is ApiResult.Success -> {
                    // appendProducts stores nextOffset, so the following call steps another 20.
                    appendProducts(response.data?.data, nextOffset)
                }
                is ApiResult.ApiResultError -> {
                    setErrorMessage(response.data?.message)
                }
                is ApiResult.Loading -> {
                    mutableState.update { it.copy(loadingAddItems = true) }
                }
                else -> {
                    setErrorMessage(response.error?.message)
                }
            }
        }
    }
    /**
     * The barcode is sent through padLeftTo13, while the cart lookup elsewhere compares the
     * unpadded item.barcode. Both discount values are sent as their toString forms.
     */
    suspend fun addItemToCart(item: ProductItem, quantity: Int) {
        val barcode = item.barcode.padLeftTo13()
        val category = item.category
        val desc = item.description
        val sku = item.sku
        val caseQuantity = item.caseQuantity
        val maxQty = item.maxQty
        val promo = item.promoViolator
        val pwdDiscount = item.pwdDiscount.toString()
        val scDiscount = item.scDiscount.toString()

        val params = AddToCartItemParams(
            barcode,
            caseQuantity,
            category,
            desc,
            maxQty,
            promo,
            pwdDiscount,
            quantity,
            scDiscount,
            sku
        )

        // Success clears loading and sends two effects through onAddToCartSuccess. Failures keep
        // the usual body or thrown error message split.
        cartRepository.addToCartItem(params).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    onAddToCartSuccess()
                }
                is ApiResult.ApiResultError -> {
                    setMessage(result.data?.message)
                }
                is ApiResult.Loading -> {
                    mutableState.update { it.copy(showLoading = true) }
                }
                else -> {
                    setMessage(result.error?.message)
                }
            }
        }
    }

    /**
     * Only errorMessage is cleared. addSearchProductError from paging stays until the next
     * successful page or search.
     */
    fun clearMessage() {
        mutableState.update { it.copy(errorMessage = null) }
    }

    /**
     * debounce(300) here means only the last result within 300 ms, or the final one on completion,
     * gets saved.
     */
    suspend fun fetchCartItems() {
        cartRepository.getCartCount().debounce(300).collect { response ->
            when (response) {
                is ApiResult.Success -> {
                    applyCartResponse(response.data?.data)
                }
                is ApiResult.ApiResultError -> {
                    setMessage(response.data?.message)
                }
                is ApiResult.Loading -> {
                    mutableState.update { it.copy(showLoading = true) }
                }
                else -> {
                    setMessage(response.error?.message)
                }
            }
        }
    }
    /**
     * Collects getCartSummary and copies only its storeCode into state. A null summary sets
     * storeCode to null.
     */
    suspend fun fetchCardNumber() {
        cartRepository.getCartSummary().collect { summary ->
            mutableState.update { it.copy(storeCode = summary?.storeCode) }
        }
    }
    /**
     * Returns the toaster given to the constructor.
     */
    fun getMiniMessage(): MessageToaster = messageHelper
    /**
     * When searchResult is null, ?.plus keeps it null, so pages are only added after a search has
     * set a list. Example: 20 shown plus 20 new gives 40, and paginationOffset becomes nextOffset
     * even when items is null.
     */
    suspend fun appendProducts(items: List<ProductItem>?, nextOffset: Int) {
        mutableState.update {
            it.copy(
                loadingAddItems = false,
                searchResult = it.searchResult?.plus(items ?: emptyList()),
                paginationOffset = nextOffset,
                addSearchProductError = null
            )
        }
    }


    /**
     * Loading is cleared first. Then the GetCartItems request goes out before the toast. Each emit
     * suspends until the collectors receive it.
     */
    suspend fun onAddToCartSuccess() {
        mutableState.update { it.copy(showLoading = false) }
        effectEvents.emit(SearchEffect.Process(ProductSearchAction.GetCartItems))
        effectEvents.emit(SearchEffect.ShowToast("Item successfully added to your cart."))
    }
    /**
     * A null response skips saving but still clears showLoading, so the spinner from Loading
     * always ends on success.
     */
    suspend fun applyCartResponse(data: GetCartItemsResponse?) {
        if (data != null) {
            cartRepository.saveCartItems(data)
        }
        mutableState.update { it.copy(showLoading = false) }
    }
    /**
     * A null product only clears the loading flag and no navigation happens.
     */
    suspend fun navigateToProductOverview(action: ProductItem?) {
        // Loading is cleared before the null check, so a scan with no product still stops the
        // spinner.
        mutableState.update { it.copy(showLoading = false) }
        if (action != null) {
            repository.saveProductItem(action)
            effectEvents.emit(SearchEffect.NavigateToScreen(RouteProductOverviewSearch))
        }
    }
}
