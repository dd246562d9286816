/*
 * Drives a store-picking screen: it loads stores (all of them, or those returned for a shipping
 * address), filters them by search text, tracks which store the user picked and starts a cart for
 * that store. All UI state lives in one StateFlow that each method changes through copy-based
 * updates, while two shared flows carry internal refresh requests and a one-shot dismiss signal.
 * setSelectedAddress records the cart type, asks for the active cart and starts collectors on the
 * cart repository's subtotal, total and summary streams. Fetching the active cart saves it and
 * then triggers a cart items fetch, and a successful cart initialization refreshes the active cart
 * before telling the screen to close.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.stores

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.BalanceParser
import app.checkout.AddressModel
import com.bridetix.puregold.shared.global.data.model.params.shopping.InitializeItemCartParams
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetActiveCartResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.model.response.store.GetStoreListResponse
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.store.StoreRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StoreSelectionViewModel(
    private val addressRepository: AddressRepository,
    private val storeRepository: StoreRepository,
    private val cartRepository: CartRepository
) : ViewModel() {

    /**
     * Single source of UI state; update applies each copy atomically, so coroutines changing
     * different fields don't lose each other's writes.
     */
    private val mutableState = MutableStateFlow(StoreSelectionUIState())
    /**
     * Internal refresh requests, consumed only by the collector started in init; created with no
     * replay or buffer, so each emit waits until that collector takes the value.
     */
    private val navigationEvents = MutableSharedFlow<StoreSelectionAction>()
    /**
     * Dismiss signal exposed as uiEvents; with no replay, a value emitted while nothing collects
     * is lost.
     */
    private val dismissEvents = MutableSharedFlow<Boolean>()

    val uiState: StateFlow<StoreSelectionUIState> = mutableState.asStateFlow()

    val uiEvents: SharedFlow<Boolean> = dismissEvents.asSharedFlow()

    /**
     * Both handlers only launch a new coroutine and return, so the collector is free again at once
     * and an emit such as the one in applyActiveCart isn't held up while a fetch runs.
     */
    init {
        viewModelScope.launch {
            navigationEvents.collect {
                when (it) {
                    StoreSelectionAction.GetActiveCart -> refreshActiveCart()
                    StoreSelectionAction.GetActiveCartItems -> refreshCartItems()
                }
            }
        }
    }

    /**
     * Failure path for cart initialization, paired with showLoading; store and cart fetches report
     * through setBannerMessage instead.
     */
    private fun setErrorMessage(error: String?) {
        mutableState.update { it.copy(errorMessage = error, showLoading = false) }
    }

    /**
     * Failure path for every store and cart fetch, using storeError and loadingStores, kept apart
     * from the errorMessage and showLoading pair used by cart initialization.
     */
    private fun setBannerMessage(error: String?) {
        mutableState.update { it.copy(storeError = error, loadingStores = false) }
    }

    /**
     * Resets the filtered view to the whole list, so any earlier search result is replaced while
     * searchValue keeps its text.
     */
    fun setStores(stores: List<GetStoreListResponse>?) {
        mutableState.update {
            it.copy(
                storeList = stores,
                filteredList = stores,
                loadingStores = false
            )
        }
    }

    fun setFilteredStores(stores: List<GetStoreListResponse>?) {
        mutableState.update {
            it.copy(
                storeList = stores,
                filteredList = stores,
                loadingStores = false
            )
        }
    }

    /**
     * Runs after a cart was initialized: the active-cart refresh is only queued, so the dismiss
     * signal goes out without waiting for its result.
     */
    suspend fun resetAndFinish() {
        mutableState.update { it.copy(showLoading = false) }
        navigationEvents.emit(StoreSelectionAction.GetActiveCart)
        dismissEvents.emit(true)
    }

    /**
     * cartType is set before the refresh and the observers start, because observeSelectedStore and
     * selectStore compare against it.
     */
    fun setSelectedAddress(address: AddressModel) {
        mutableState.update { it.copy(cartType = address) }
        viewModelScope.launch {
            navigationEvents.emit(StoreSelectionAction.GetActiveCart)
        }
        observeStateSources()
    }

    fun launchCartInitialization() {
        viewModelScope.launch {

            // Inputs come from earlier steps: addressId from selectShippingAddress, selectedStore
            // from selectStore and cartType from setSelectedAddress.
            val addressId = mutableState.value.addressId
            val selectedStore = mutableState.value.selectedStore
            val storeCode = selectedStore?.pgStoreCode
            val cartType = mutableState.value.cartType?.value

            cartRepository.initializeItemCart(
                InitializeItemCartParams(
                    storeCode = storeCode.toString(),
                    shippingAddressId = addressId,
                    cartType = cartType
                )
            ).collect { response ->
                when (response) {
                    is ApiResult.Success -> {
                        resetAndFinish()
                    }

                    is ApiResult.ApiResultError -> {
                        // An ApiResultError carries the server message in data, while other
                        // failures carry it in error.
                        setErrorMessage(response.data?.message)
                    }

                    is ApiResult.Loading -> {
                        // showLoading stays on until resetAndFinish or setErrorMessage clears it.
                        mutableState.update { it.copy(showLoading = true) }
                    }

                    else -> {
                        setErrorMessage(response.error?.message)
                    }
                }
            }
        }
    }

    fun refreshActiveCart() {
        viewModelScope.launch {
            fetchActiveCart()
        }
    }

    fun refreshCartItems() {
        viewModelScope.launch {
            fetchCartItems()
        }
    }

    /**
     * Three child coroutines collect the cart streams in parallel and run until the ViewModel
     * scope is cancelled.
     */
    fun observeStateSources() {
        viewModelScope.launch {
            launch { observeSelectedStore() }
            launch { observeStoreList() }
            launch { observeCacheEntry() }
        }
    }

    fun loadStores() {
        viewModelScope.launch {
            fetchAllStores()
        }
    }

    fun filterStores(query: String) {
        // Example: "  mak " is trimmed to "mak", which keeps a store named "Makati City" or one
        // whose address contains "MAK", and searchValue stores the trimmed word; a null storeList
        // leaves filteredList null.
        if (query.trim().isNotEmpty()) {
            val keyword = query.trim()
            mutableState.update {
                it.copy(
                    filteredList = it.storeList?.filter { store ->
                        val name = store.name.orEmpty().contains(keyword, ignoreCase = true)
                        val desc = store.fullAddress.orEmpty().contains(keyword, ignoreCase = true)
                        name || desc
                    },
                    searchValue = keyword
                )
            }
        } else {
            // A blank or whitespace-only query restores the full list but keeps the raw text as
            // searchValue.
            mutableState.update {
                it.copy(
                    searchValue = query,
                    filteredList = mutableState.value.storeList
                )
            }
        }
    }

    /**
     * The store is always recorded as selected; only the last branch can also raise the
     * change-store confirmation. Example: the active cart type equals the chosen cartType,
     * currentStore is set and cartList holds two items, so the flag turns on; with no active cart,
     * another cart type, no current store or an empty list the store is selected without it.
     */
    fun selectStore(store: GetStoreListResponse?) {
        val currentStore = mutableState.value.currentStore
        val activeCart = mutableState.value.activeCartService
        val cartList = mutableState.value.cartList
        val cartType = mutableState.value.cartType?.value
        when {
            activeCart == null -> {
                mutableState.update { it.copy(selectedStore = store) }
            }

            cartType != activeCart -> {
                mutableState.update { it.copy(selectedStore = store) }
            }

            currentStore == null -> {
                mutableState.update { it.copy(selectedStore = store) }
            }

            else -> if (cartList.isNullOrEmpty()) {
                // No items in the cart, just select the store
                mutableState.update { it.copy(selectedStore = store) }
            } else {
                mutableState.update { state ->
                    state.copy(
                        selectedStore = store,
                        showChangeStoreConfirmation = true
                    )
                }
            }
        }
    }

    /**
     * Hides the confirmation only; selectedStore keeps the store picked in selectStore.
     */
    fun clearSelection() {
        mutableState.update { it.copy(showChangeStoreConfirmation = false) }
    }

    /**
     * Clears only the cart initialization error; storeError stays as it is.
     */
    fun clearAll() {
        mutableState.update { it.copy(errorMessage = null) }
    }

    /**
     * Success saves the active cart and, through applyActiveCart, leads on to a cart items fetch;
     * failures land in the banner error.
     */
    suspend fun fetchActiveCart() {
        cartRepository.getCartItems().collect { response ->
            when (response) {
                is ApiResult.Success -> {
                    val data = response.data?.data
                    applyActiveCart(data)
                }

                is ApiResult.ApiResultError -> {
                    setBannerMessage(response.data?.message)
                }

                is ApiResult.Loading -> {
                    mutableState.update { it.copy(loadingStores = true) }
                }

                else -> {
                    setBannerMessage(response?.error?.message)
                }
            }
        }
    }

    /**
     * Second step after fetchActiveCart, reached through the GetActiveCartItems event.
     */
    suspend fun fetchCartItems() {
        cartRepository.getCartCount().collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val data = result.data?.data
                    applyCartItems(data)
                }

                is ApiResult.ApiResultError -> {
                    setBannerMessage(result.data?.message)
                }

                is ApiResult.Loading -> {
                    mutableState.update { it.copy(loadingStores = true) }
                }

                else -> {
                    setBannerMessage(result.error?.message)
                }
            }
        }
    }

    suspend fun observeStoreList() {
        cartRepository.getCartSubtotal().collect { data ->
            if (data == null) return@collect
            mutableState.update { state ->
                state.copy(cartList = data)
            }
        }
    }

    suspend fun observeCacheEntry() {
        cartRepository.getCartTotal().collect { data ->
            if (data == null) return@collect
            mutableState.update { state ->
                state.copy(subTotal = data.Sub_Total)
            }
        }
    }

    /**
     * Matches the cart summary's storeCode against the loaded stores by pgStoreCode text;
     * currentStore is set only when the summary's cartType equals the selected cartType, otherwise
     * null. The match runs only when the summary emits, so stores loaded later are not matched
     * until its next emission.
     */
    suspend fun observeSelectedStore() {
        cartRepository.getCartSummary().collect { data ->
            val storeCode = data?.storeCode.orEmpty()
            val selected = mutableState.value.storeList?.firstOrNull { store ->
                store.pgStoreCode.toString() == storeCode
            }
            // A null summary leaves currentStore unchanged.
            data?.let { summary ->
                mutableState.update {
                    it.copy(
                        currentStore = if (summary.cartType == mutableState.value.cartType?.value) selected else null
                    )
                }
            }
        }
    }

    /**
     * A non-numeric id makes toLong throw before any state changes.
     */
    fun selectShippingAddress(addressId: String?) {
        viewModelScope.launch {
            val address = async {
                addressRepository
                    .observeAddress(BalanceParser.parse(addressId?.toLong()))
                    .first()
            }.await()
            // addressId is stored here and read later by launchCartInitialization.
            mutableState.update {
                it.copy(
                    shippingAddress = address,
                    addressId = addressId
                )
            }
            // The address's barangayCode and cityCode fill the latitude and longitude arguments,
            // blank when no address was found.
            fetchStoresByLocation(
                latitude = address?.barangayCode.orEmpty(),
                longitude = address?.cityCode.orEmpty(),
            )
        }
    }

    /**
     * Success replaces both storeList and filteredList through setStores.
     */
    suspend fun fetchAllStores() {
        storeRepository.getStores().collect { response ->
            when (response) {
                is ApiResult.Success -> {
                    setStores(response.data?.data)
                }

                is ApiResult.ApiResultError -> {
                    setBannerMessage(response.data?.message)
                }

                is ApiResult.Loading -> {
                    mutableState.update { it.copy(loadingStores = true) }
                }

                else -> {
                    setBannerMessage(response.error?.message)
                }
            }
        }
    }

    private suspend fun fetchStoresByLocation(latitude: String, longitude: String) {
        // Same result handling as fetchAllStores, but for the stores returned for the given codes.
        storeRepository.getStoreDetails(latitude, longitude).collect { response ->
            when (response) {
                is ApiResult.Success -> {
                    // Both storeList and filteredList are replaced with the nearby stores.
                    setFilteredStores(response.data?.data)
                }

                is ApiResult.ApiResultError -> {
                    setBannerMessage(response.data?.message)
                }

                is ApiResult.Loading -> {
                    mutableState.update { it.copy(loadingStores = true) }
                }

                else -> {
                    setBannerMessage(response.error?.message)
                }
            }
        }
    }

    /**
     * Saves the fetched items only when present; the loading flag is cleared either way.
     */
    suspend fun applyCartItems(cart: GetCartItemsResponse?) {
        cart?.let { cartRepository.saveCartItems(it) }
        mutableState.update { it.copy(loadingStores = false) }
    }

    /**
     * A null payload clears activeCartService, which makes selectStore skip the confirmation.
     */
    suspend fun applyActiveCart(cart: GetActiveCartResponse?) {
        cart?.let { cartRepository.saveActiveCart(it) }
        mutableState.update {
            it.copy(
                activeCartService = cart?.cartType,
                loadingStores = false
            )
        }
        // Emitted last, so the items fetch starts only after the active cart is saved and its type
        // is stored.
        navigationEvents.emit(StoreSelectionAction.GetActiveCartItems)
    }

}
