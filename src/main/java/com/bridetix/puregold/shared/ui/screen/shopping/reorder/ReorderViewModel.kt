/*
 * Drives a reorder screen: it loads one order's detail, the customer's shipping addresses and a
 * store list, keeps the user's choices in one ReorderUIState flow, then builds a reorder request
 * from the chosen delivery option and posts it. Each fetch collects a repository flow of ApiResult
 * and sends Success, error and Loading results to setters, and each setter rewrites only its own
 * slice of the state. Picking an address updates the state first, then emits on addressEvents; the
 * collector started in init turns that event into a store reload. placeReorder reads the state at
 * the moment it runs, so the option, address and store must be chosen before submitReorder.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.reorder

import app.checkout.AddressModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.endpoints.ApiResult

import app.util.BalanceParser
import app.util.defaultZeroId
import app.util.orZero

import com.bridetix.puregold.shared.global.data.model.params.shopping.PostReorderParams
import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderDetailResponse
import com.bridetix.puregold.shared.global.data.model.response.store.GetStoreListResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import com.bridetix.puregold.shared.global.data.repository.store.StoreRepository
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class ReorderViewModel(
    private val accountRepository: AccountRepository,
    private val orderRepository: OrderRepository,
    private val addressRepository: AddressRepository,
    private val storeRepository: StoreRepository,
    private val repository: AddressRepository,
) : ViewModel() {
    /**
     * The single source of UI state. Every change goes through update with copy, so concurrent
     * setters each change only their own slice and do not overwrite the others.
     */
    private val mutableState = MutableStateFlow(ReorderUIState())
    val state = mutableState.asStateFlow()

    /**
     * Default MutableSharedFlow with no replay. An event emitted while nothing is collecting is
     * dropped, so the collector launched from init must already be running.
     */
    private val addressEvents = MutableSharedFlow<AddressEvent>()
    /**
     * Also has no replay. A navigation event sent while the UI is not collecting is lost.
     */
    private val navigationRequests = MutableSharedFlow<NavigationEvent>()
    val navigationEvents = navigationRequests.asSharedFlow()

    init {
        // Started at construction so that selectAddress events always have a collector.
        collectAddressEvents()
    }

    // Reloads the store list whenever the selected address changes.
    private fun collectAddressEvents() {
        viewModelScope.launch {
            // This collect never completes on its own, so it runs for the whole lifetime of
            // viewModelScope. Each event starts a separate launch through loadStoresForAddress.
            // Two quick selections can therefore load at the same time, and whichever setStores
            // finishes last sets the list.
            addressEvents.collect { event ->
                when (event) {
                    is AddressEvent.AddressSelected -> loadStoresForAddress(event.address)
                    AddressEvent.AddressCleared -> loadStoresForAddress()
                }
            }
        }
    }

    fun selectAddress(value: GetShippingAddressResponse) {
        viewModelScope.launch {
            // The selected address is written before the event is emitted. Any code that reacts to
            // the reload therefore already sees the new address in state.
            mutableState.update { currentState ->
                val updatedAddressState = currentState.addressState.copy(
                    selectedAddress = value,
                )
                currentState.copy(addressState = updatedAddressState)
            }

            addressEvents.emit(AddressEvent.AddressSelected(value))
        }
    }

    fun selectStore(store: GetStoreListResponse) {
        mutableState.update { currentState ->
            val updatedStoreState = currentState.storeListState.copy(
                selectedStore = store,
            )
            currentState.copy(storeListState = updatedStoreState)
        }
    }

    /**
     * Switching the option clears both the address and the store. A choice made under one option
     * cannot carry into the request for another, so DeliverToAddress and PickUpToStore need fresh
     * selections after each switch.
     */
    fun setDeliveryOption(value: ReorderDeliveryOption) {
        mutableState.update { currentState ->
            val updatedAddressState = currentState.addressState.copy(
                selectedAddress = null,
            )
            val updatedStoreState = currentState.storeListState.copy(
                selectedStore = null,
            )
            currentState.copy(
                reorderMethod = value,
                addressState = updatedAddressState,
                storeListState = updatedStoreState,
            )
        }
    }

    fun loadOrder(value: String) {
        viewModelScope.launch {
            fetchOrderDetail(value)
        }
    }

    /**
     * Suspends until the repository flow completes. A Loading result runs startOrderLoading, which
     * holds the collector for one second, so the next result is applied no sooner than that.
     */
    suspend fun fetchOrderDetail(orderId: String) {
        orderRepository.getOrderDetails(orderId).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    // The response body is nested one level deeper. A null body stores a null
                    // detail and still clears the loading flag.
                    setOrderDetail(result.data?.data)
                }

                is ApiResult.ApiResultError -> setOrderError(result.data?.message)
                is ApiResult.Loading -> startOrderLoading()
                else -> setOrderError(result.error?.message)
            }
        }
    }

    fun loadShippingAddresses() {
        viewModelScope.launch {
            fetchShippingAddresses()
        }
    }

    suspend fun fetchShippingAddresses() {
        // Uses the same Success/error/Loading routing as the order fetch. The address list is
        // replaced as a whole on each Success.
        addressRepository.observeAddresses().collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val addresses = result.data?.data
                    setShippingAddresses(addresses)
                }

                is ApiResult.ApiResultError -> setAddressError(result.data?.message)
                is ApiResult.Loading -> startAddressLoading()
                else -> setAddressError(result.error?.message)
            }
        }
    }

    /**
     * With the default null address, the fetch falls back to the full store list.
     */
    fun loadStoresForAddress(address: GetShippingAddressResponse? = null) {
        viewModelScope.launch {
            fetchStoresForAddress(address)
        }
    }

    // Without an address all stores are listed.
    suspend fun fetchStoresForAddress(address: GetShippingAddressResponse?) {
        // The getStores branch runs only when address is null. Otherwise the barangay and city
        // codes pass through BalanceParser.valueOrZero and are sent as strings.
        val result = address?.let {
            storeRepository.getStoreDetails(
                brgyCode = BalanceParser.valueOrZero(address.barangayCode).toString(),
                townCode = BalanceParser.valueOrZero(address.cityCode).toString(),
            )
        } ?: run {
            storeRepository.getStores()
        }

        // A Success replaces both the store list and its filtered copy, so any earlier filtering
        // is discarded.
        result.collect { r ->
            when (r) {
                is ApiResult.Success -> setStores(r.data?.data)
                is ApiResult.ApiResultError -> setStoreError(r.data?.message)
                is ApiResult.Loading -> startStoreLoading()
                else -> setStoreError(r.error?.message)
            }
        }
    }

    fun submitReorder() {
        viewModelScope.launch {
            placeReorder()
        }
    }

    suspend fun placeReorder() {
        // first() reads the stored account only once. A null account still produces a request,
        // with the card number taken from defaultZeroId.
        val account = accountRepository.observeStoredCustomerAccount().first()
        val pgCardNumber = account?.puregoldCardNumber
        // This is a snapshot: selections made while the request is in flight do not change it.
        val currentState = mutableState.value
        val orderDetail = currentState.orderState.detail

        // Shipping id and store code come from the original order or from the new selection.
        val request = when (currentState.reorderMethod) {
            // Reuses the shipping address id and store code of the loaded order. If the order
            // detail has not loaded, orderNumber is null and both ids fall back to their zero
            // defaults.
            ReorderDeliveryOption.SameDelivery -> PostReorderParams(
                pgCardNumber = pgCardNumber.defaultZeroId(),
                reorderMethod = AddressModel.DeliveryOption.value,
                orderNumber = orderDetail?.referenceNo,
                shippingId = orderDetail?.shippingAddressId.orZero(),
                storeCode = BalanceParser.valueOrZero(orderDetail?.storeCode).toString(),
            )
            // Reads the new selections. Since setDeliveryOption clears them, submitting before
            // choosing an address and a store sends the zero defaults.
            ReorderDeliveryOption.DeliverToAddress -> PostReorderParams(
                pgCardNumber = pgCardNumber.defaultZeroId(),
                reorderMethod = AddressModel.DeliveryOption.value,
                orderNumber = orderDetail?.referenceNo,
                shippingId = BalanceParser.valueOrZero(currentState.addressState.selectedAddress?.shippingId).toString(),
                storeCode = BalanceParser.valueOrZero(currentState.storeListState.selectedStore?.pgStoreCode).toString(),
            )
            // A pickup sends no shipping id, only the selected store's code.
            ReorderDeliveryOption.PickUpToStore -> PostReorderParams(
                pgCardNumber = pgCardNumber.defaultZeroId(),
                reorderMethod = AddressModel.PickUpOption.value,
                orderNumber = orderDetail?.referenceNo,
                shippingId = null,
                storeCode = BalanceParser.valueOrZero(currentState.storeListState.selectedStore?.pgStoreCode).toString(),
            )
            else -> PostReorderParams(
                pgCardNumber = pgCardNumber.defaultZeroId(),
                reorderMethod = AddressModel.PickUpOption.value,
                orderNumber = orderDetail?.referenceNo,
                shippingId = null,
                storeCode = BalanceParser.valueOrZero(orderDetail?.storeCode).toString(),
            )
        }

        // Loading shows the full-screen indicator, and Success hides it before the navigation
        // event is emitted.
        orderRepository.postReorder(request).collect { result ->
            when (result) {
                is ApiResult.Success -> navigateToCart()
                is ApiResult.ApiResultError -> setReorderError(result.data?.message)
                is ApiResult.Loading -> startReordering()
                else -> setReorderError(result.error?.message)
            }
        }
    }

    /**
     * Clears only the error message. The showloading flag is left as it is.
     */
    fun clearReorderFlag() {
        mutableState.update { currentState -> currentState.copy(errorMessage = null) }
    }

    fun setOrderDetail(response: GetOrderDetailResponse?) {
        mutableState.update { currentState ->
            currentState.copy(orderState = currentState.orderState.copy(detail = response, loading = false))
        }
    }

    fun setShippingAddresses(response: List<GetShippingAddressResponse>?) {
        mutableState.update { currentState ->
            val updatedAddressState =
                currentState.addressState.copy(addresses = response, loading = false)
            currentState.copy(addressState = updatedAddressState)
        }
    }

    /**
     * Marked suspend but does not suspend. It sets stores and filter to the same list and ends
     * loading.
     */
    suspend fun setStores(response: List<GetStoreListResponse>?) {
        mutableState.update { currentState ->
            val updateStores = currentState.storeListState.copy(
                stores = response,
                filter = response,
                loading = false,
            )
            currentState.copy(storeListState = updateStores)
        }
    }

    suspend fun startOrderLoading() {
        mutableState.update { currentState ->
            currentState.copy(orderState = currentState.orderState.copy(loading = true))
        }
        // Holds the collecting coroutine for one second after the loading flag is raised, so the
        // UI shows loading for at least that long.
        delay(1000)
    }

    suspend fun startAddressLoading() {
        mutableState.update { currentState ->
            currentState.copy(addressState = currentState.addressState.copy(loading = true))
        }
        // Gives the address loading state the same one-second hold.
        delay(1000)
    }

    suspend fun startStoreLoading() {
        mutableState.update { currentState ->
            currentState.copy(storeListState = currentState.storeListState.copy(loading = true))
        }
        // Gives the store loading state the same one-second hold.
        delay(1000)
    }

    suspend fun navigateToCart() {
        // Hides the overlay first, so the screen does not keep it after the cart route is
        // requested.
        mutableState.update { currentState -> currentState.copy(showloading = false) }
        navigationRequests.emit(NavigationEvent(RouteItemCart))
    }

    suspend fun startReordering() {
        mutableState.update { currentState -> currentState.copy(showloading = true) }
        // Keeps the reorder overlay visible for at least one second before the result is handled.
        delay(1000)
    }

    /**
     * An error also ends loading, so a failed order fetch never leaves the spinner running. A null
     * message still clears loading.
     */
    fun setOrderError(message: String?) {
        mutableState.update { currentState ->
            currentState.copy(orderState = currentState.orderState.copy(error = message, loading = false))
        }
    }

    fun setAddressError(message: String?) {
        mutableState.update { currentState ->
            currentState.copy(addressState = currentState.addressState.copy(error = message, loading = false))
        }
    }

    fun setStoreError(message: String?) {
        mutableState.update { currentState ->
            currentState.copy(storeListState = currentState.storeListState.copy(error = message, loading = false))
        }
    }

    fun setReorderError(message: String?) {
        // Stores the message and hides the overlay. clearReorderFlag later removes the message.
        mutableState.update { currentState ->
            currentState.copy(errorMessage = message, showloading = false)
        }
    }
}
