/*
 * Backs the shopping cart screen by turning cart, account, login and address repository flows into
 * one ItemCartUIState stream, a one-shot CartEvent stream and a searchable list of cart items.
 * Construction starts collectors that fill the card number, APAR flag, item list and subtotal.
 * Loading the active cart sets the cart type and store. It then loads the address for delivery
 * carts and re-collects the cart items. Scanning, adding, updating and deleting items each collect
 * a repository flow and map its Loading, Success and error results onto loading flags, error
 * messages, sounds, analytics events and UI events.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.telemetry.AnalyticsEvents
import app.util.BalanceParser
import app.util.defaultZeroId
import app.util.getAttributeValue
import app.util.padLeftTo13
import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.shared.global.data.local.preferences.tooltip.TooltipPreferences
import com.bridetix.puregold.shared.global.data.model.analytics.RemoveCartItemModel
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.ScanItemBarcodeParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.CartItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetActiveCartResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import api.endpoints.ApiResult
import app.lorbeto.SoundPlayer
import app.checkout.AddressModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every screen action runs in viewModelScope, so collectors started here stop when the ViewModel
 * is cleared.
 */
class CartViewModel(
    private val tooltipRepository: TooltipPreferences,
    private val accountRepository: AccountRepository,
    private val addressRepository: AddressRepository,
    private val loginRepository: LoginRepository,
    private val cartRepository: CartRepository,
    private val soundPlayer: SoundPlayer,
    private val eventLogger: AnalyticsEvents
) : ViewModel() {

    /**
     * Writable only inside this class, while the screen reads the stateFlow and eventFlow views
     * below.
     */
    private val _uiState = MutableStateFlow(ItemCartUIState())
    /**
     * Built with the default settings, so there is no replay: an ItemRemoved or ItemUpdated
     * emitted while nothing collects eventFlow is not delivered later.
     */
    private val _events = MutableSharedFlow<CartEvent>()
    val stateFlow: StateFlow<ItemCartUIState> = _uiState.asStateFlow()
    val eventFlow: SharedFlow<CartEvent> = _events.asSharedFlow()

    // 1. Source of truth for all items
    private val _allItems = MutableStateFlow<List<ItemCartDetail>>(emptyList())

    // 2. Filtered view of items
    private val _filteredItems = MutableStateFlow<List<ItemCartDetail>>(emptyList())
    val filteredItemsFlow: StateFlow<List<ItemCartDetail>> = _filteredItems.asStateFlow()


    /**
     * Runs once at construction, so the screen sees account, login and cart data without calling
     * anything first.
     */
    init {
        observeAccountState()
        observeCartFlows()
    }

    private fun observeAccountState() {
        viewModelScope.launch {
            // Null emissions are skipped, so the last known card number stays in the state until a
            // non-null account arrives.
            accountRepository.observeStoredCustomerAccount().collect {
                if (it != null) {
                    _uiState.update { state ->
                        state.copy(cardNo = it.puregoldCardNumber)
                    }
                }
            }
        }
        viewModelScope.launch {
            loginRepository.observeLogin().collect {
                if (it != null) {
                    // True only when the "is_apar" attribute equals "1"; missing attributes give
                    // null, which compares unequal, so the flag becomes false.
                    val isApar =
                        it.userAttributes?.let { attributes ->
                            attributes.getAttributeValue("is_apar")
                        } == "1"
                    _uiState.update { state -> state.copy(isAPAR = isApar) }
                }
            }
        }
    }

    fun observeCartFlows() {
        viewModelScope.launch {
            fetchActiveCart()
        }

        viewModelScope.launch {
            cartRepository.getCartSubtotal().collect {
                // Nulls inside the list are dropped and a null list becomes empty, so both lists
                // always hold non-null items.
                _allItems.value = it?.filterNotNull() ?: emptyList()
                _filteredItems.value = it?.filterNotNull() ?: emptyList()
            }
        }

        viewModelScope.launch {
            cartRepository.getCartTotal().collect {
                // Overwritten by handleCartItems as well, so the shown subtotal is whichever of
                // the two wrote last.
                _uiState.update { state -> state.copy(subTotal = it?.Sub_Total) }
            }
        }
    }

    /**
     * Accepts any text that parses as a signed Long, such as "4800016644290", and rejects letters
     * or more than 19 digits, because toLong throws for them.
     */
    private fun isNumeric(value: String): Boolean {
        return try {
            value.toLong()
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun calculateTotal(items: List<CartItem?>): Double {
        var total = 0.0
        items.forEach { item ->
            val qty = BalanceParser.parseQuantity(item?.quantity)
            total += (item?.price ?: "0").toDouble() * qty
        }
        return total
    }

    /**
     * Each call starts a further collector of getCartCount without cancelling earlier ones; it
     * runs after the active cart loads, after a deletion and after an add.
     */
    private fun observeCartItems() {
        viewModelScope.launch {
            cartRepository.getCartCount().collect { result ->
                handleCartItemsResult(result)
            }
        }
    }

    private suspend fun handleCartItemsResult(result: ApiResult<BaseResponse<GetCartItemsResponse>>) {
        when (result) {
            is ApiResult.Loading -> _uiState.update { it.copy(loadingItems = true) }

            is ApiResult.Success -> {
                // handleCartItems clears loadingItems itself, so this branch leaves the flag to
                // it.
                handleCartItems(result.data?.data)
            }

            is ApiResult.ApiResultError -> {
                _uiState.update {
                    it.copy(
                        loadingItems = false
                    )
                }
            }

            else -> _uiState.update { it.copy(loadingItems = false) }
        }
    }

    fun refreshCart() {
        viewModelScope.launch {
            fetchCartItems()
        }
    }

    /**
     * Only Success results are handled; loading and error results from observeAddresses change no
     * state.
     */
    suspend fun fetchCartItems() {
        addressRepository.observeAddresses().collect { result ->
            if (result is ApiResult.Success) {
                handleAddresses(result.data?.data)
            }
        }
    }

    /**
     * Reads shippingAddress from the state, so it depends on handleActiveCart having stored it
     * first; refreshCart is launched only after that update.
     */
    suspend fun handleAddresses(addresses: List<GetShippingAddressResponse>?) {
        if (addresses == null) return
        addressRepository.saveAddresses(addresses)
        val addressId = BalanceParser.parseLongValue(stateFlow.value.shippingAddress)
        // The street line uses as many parts as are present. For example, house "12", street
        // "Rizal St", village "Sta. Ana" gives "12, Rizal St, Sta. Ana". Without a village it is
        // "12, Rizal St", and without a house number only the street is used.
        addressRepository.observeAddress(addressId).collect { address ->
            val streetLine: String? =
                if (address != null && !address.street.isNullOrEmpty() &&
                    !address.houseNo.isNullOrEmpty() && !address.village.isNullOrEmpty()
                ) {
                    "${address.houseNo}, ${address.street}, ${address.village}"
                } else if (address != null && !address.street.isNullOrEmpty() &&
                    !address.houseNo.isNullOrEmpty()
                ) {
                    "${address.houseNo}, ${address.street}"
                } else {
                    address?.street
                }
            val fullAddress =
                "$streetLine, ${address?.barangayName}, ${address?.cityName}, ${address?.provinceName}, ${address?.postalCode}"
            _uiState.update {
                it.copy(
                    address = if (stateFlow.value.cartType == AddressModel.DeliveryOption.value) fullAddress else null
                )
            }
        }
    }

    suspend fun fetchActiveCart() {
        cartRepository.getCartItems().collect {
            when (it) {
                is ApiResult.Loading -> {
                    _uiState.update { it.copy(loadingItemCart = true) }
                }

                is ApiResult.Success -> {
                    handleActiveCart(it.data?.data)
                }

                is ApiResult.ApiResultError -> {
                    // A server-side error clears the locally stored cart and shows the message in
                    // the cart area, not in the general errorMessage.
                    updateCartNote(it.data?.message)
                }

                else -> {
                    // Any other result keeps the local cart and only stops the cart loading
                    // indicator.
                    showLoadError(it?.error?.message)
                }
            }
        }
    }

    suspend fun handleActiveCart(data: GetActiveCartResponse?) {
        if (data == null) return
        // Stored before the state update, so local cache and UI describe the same cart.
        cartRepository.saveActiveCart(data)
        data.let {
            println("Active cart: $it")
            val storeCode: String = it.storeCode.toString()
            val address = it.shippingAddress
            val storeName = it.branchName
            val cartType = it.cartType
            val isSelfCheckout =
                (cartType == AddressModel.SelfCheckoutOption.toString())

            // Self-checkout is matched against toString() and delivery against value; any other
            // cartType, null included, falls through to PickUpOption.
            val addressType: AddressModel =
                if (cartType == AddressModel.SelfCheckoutOption.toString()) {
                    AddressModel.SelfCheckoutOption
                } else if (cartType == AddressModel.DeliveryOption.value) {
                    AddressModel.DeliveryOption
                } else {
                    AddressModel.PickUpOption
                }

            _uiState.update { current ->
                current.copy(
                    cartType = cartType,
                    isSelfCheckout = isSelfCheckout,
                    loadingItemCart = false,
                    storeName = storeName,
                    storeCode = storeCode,
                    shippingAddress = address,
                    cartState = addressType
                )
            }
            // Only delivery carts need the shipping address, and handleAddresses reads the
            // shippingAddress written in the update just above.
            if (it.cartType == AddressModel.DeliveryOption.value) {
                refreshCart()
            }
            // Runs for every cart type, after the store and type are known.
            observeCartItems()
        }
    }

    suspend fun handleCartItems(data: GetCartItemsResponse?) {
        if (data != null) {
            cartRepository.saveCartItems(data)
        }
        // A null response yields an empty list, so the subtotal becomes 0.0 and the loading flag
        // still clears.
        val items = data?.items ?: emptyList()
        val total = calculateTotal(items)
        _uiState.update { it.copy(subTotal = total.toString().toDouble(), loadingItems = false) }
    }

    fun deleteItem(item: ItemCartDetail) {
        viewModelScope.launch {
            // Expects item.sku to hold sku and barcode joined by a dash, as built by the key in
            // updateCartItem. A value with no dash has fewer than two parts and the destructuring
            // throws.
            val (sku, barcode) = item.sku.split("-")
            val value = DeleteCartItemParams(barcode = barcode, sku = sku)
            val deleteItem = RemoveCartItemModel(
                sku, barcode, description = item.description, price = item.price.toString(),
                quantity = BalanceParser.parseLongValue(item.quantity).toInt()
            )
            cartRepository.deleteCartItem(value).collect {
                when (it) {
                    is ApiResult.Loading -> {
                        _uiState.update { it.copy(showLoading = true) }
                    }

                    is ApiResult.Success -> {
                        // The deletion is already done on the server here; removeItem only logs,
                        // signals the screen and re-collects the cart items.
                        removeItem(deleteItem)
                    }

                    is ApiResult.ApiResultError -> {
                        // showError also clears showLoading, so the spinner set during Loading
                        // always ends on failure.
                        showError(it.data?.message)
                    }

                    else -> {
                        showError(it.error?.message)
                    }
                }
            }
        }
    }

    suspend fun removeItem(deleteItem: RemoveCartItemModel) {
        eventLogger.logRemoveCartItem(deleteItem)
        _uiState.update { it.copy(showLoading = false) }
        _events.emit(CartEvent.ItemRemoved)
        // Starts a fresh collection so the subtotal is recalculated without the removed item.
        observeCartItems()
    }

    /**
     * Matching is case-insensitive and by description only; a null description never matches a
     * non-empty query. For example, "RICE" keeps an item described "Jasmine Rice 5kg".
     */
    fun filterItems(value: String) {
        _uiState.update {
            it.copy(
                searchQuery = value
            )
        }
        if (value.isNotEmpty()) {
            val query = value.lowercase()
            // Filter the full list based on description match
            _filteredItems.value = _allItems.value.filter { item ->
                (item.description ?: "").lowercase().contains(query)
            }
        } else {
            // Reset to full list if search is empty
            _filteredItems.value = _allItems.value
        }
    }

    fun showError(message: String?) {
        _uiState.update {
            it.copy(
                showLoading = false,
                errorMessage = message
            )
        }
    }

    fun showLoadError(message: String?) {
        _uiState.update {
            it.copy(
                loadingItemCart = false,
                itemCartErrorMessage = message
            )
        }
    }

    /**
     * position is the row index shown while the request runs, so the screen can mark only that row
     * as loading.
     */
    fun updateCartItem(
        sku: String,
        barcode: String,
        mode: QuantityAction,
        quantity: Int,
        position: Int
    ) {
        viewModelScope.launch {
            // Same sku-barcode form that ItemCartDetail.sku uses, so it addresses the locally
            // cached row.
            val key = "$sku-$barcode"
            val value = UpdateCartItemParams(barcode, quantity, mode.label, sku)
            cartRepository.updateCartItem(value).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Branches on the label string sent in the request, so matching relies on
                        // QuantityAction labels staying distinct.
                        when (value.mode) {
                            QuantityAction.Add.label -> {
                                cartRepository.deleteCartItemLocal(key)
                            }

                            QuantityAction.Deduct.label -> {
                                cartRepository.getCartItemByCode(key)
                            }

                            else -> {
                                cartRepository.updateCartItemQuantity(
                                    key,
                                    quantity.toLong()
                                )
                            }
                        }
                        // Emitted only after the local cache call returns, and
                        // loadingQuantityIndex is reset on every non-loading branch.
                        _events.emit(CartEvent.ItemUpdated)
                        _uiState.update { it.copy(loadingQuantityIndex = null) }
                    }

                    is ApiResult.ApiResultError -> {
                        _uiState.update {
                            it.copy(
                                loadingQuantityIndex = null,
                                errorMessage = result.data?.message

                            )
                        }
                    }

                    is ApiResult.Loading -> {
                        _uiState.update { it.copy(loadingQuantityIndex = position) }
                    }

                    else -> {
                        _uiState.update {
                            it.copy(
                                loadingQuantityIndex = null,
                                errorMessage = result.error?.message
                            )
                        }
                    }
                }
            }
        }
    }

    fun checkout(proceedCheckout: () -> Unit) {
        // Checks the displayed list, so a search that matches nothing also blocks checkout. The
        // callback runs only when at least one item is shown.
        if (filteredItemsFlow.value.isEmpty()) {
            _uiState.update { cartUI ->
                cartUI.copy(errorMessage = "You haven't added any items to your cart yet.")
            }
        } else {
            proceedCheckout()
        }
    }

    fun addItem() {
        viewModelScope.launch {
            // Reads the product stored by handleScannedProduct, so this must run after that state
            // update. The line item is built from it with quantity fixed at 1.
            val item = _uiState.value.barcodeItemDetails
            val addToCart = AddToCartItemParams(
                barcode = item?.barcode.padLeftTo13(),
                caseQty = item?.caseQuantity,
                category = item?.category,
                description = item?.description,
                maxQty = item?.maxQty,
                promoViolator = item?.promoViolator,
                pwdDiscount = item?.pwdDiscount.toString(),
                quantity = 1,
                seniorDiscount = item?.scDiscount.toString(),
                sku = item?.sku
            )
            // Set before collecting, which is why the Loading branch below does nothing.
            _uiState.update { it.copy(showLoading = true) }
            cartRepository.addToCartItem(addToCart).collect {
                when (it) {
                    is ApiResult.Loading -> Unit

                    is ApiResult.Success -> {
                        onItemAdded(addToCart)
                    }

                    is ApiResult.ApiResultError -> {
                        showError(it.data?.message)
                    }

                    else -> {
                        showError(it.error?.message)
                    }
                }
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    fun dismissTooltip() {
        viewModelScope.launch {
            tooltipRepository.clearTooltip()
        }
    }

    /**
     * Rejection happens before the scan sound and any request, so an invalid barcode only sets the
     * error message.
     */
    fun scanBarcode(barcode: String) {
        val isValid = isNumeric(barcode)
        if (!isValid) {
            _uiState.update { it.copy(errorMessage = "Invalid product barcode") }
            return
        }
        soundPlayer.playScanSound()
        viewModelScope.launch {
            // Card number, APAR flag and store code come from the state filled by the account,
            // login and active-cart collectors.
            val state = stateFlow.value
            val value = ScanItemBarcodeParams(
                barcode = barcode,
                cardNo = state.cardNo.defaultZeroId(),
                isApar = state.isAPAR,
                store = state.storeCode
            )
            cartRepository.scanItemBarcode(value).collect {
                when (it) {
                    is ApiResult.Loading -> {
                        _uiState.update { it.copy(showLoading = true) }
                    }

                    is ApiResult.Success -> {
                        val item: ProductItem? = it.data?.data
                        // An item already in the cart gets its quantity raised; otherwise it is
                        // added.
                        handleScannedProduct(item)
                    }

                    is ApiResult.ApiResultError -> {
                        showScanError(it.data?.message)
                    }

                    else -> {
                        showScanError(it.error?.message)
                    }
                }
            }
        }
    }

    /**
     * The error sound plays for both server errors and other failures of a scan.
     */
    fun showScanError(message: String?) {
        soundPlayer.playErrorSound()
        _uiState.update {
            it.copy(
                showLoading = false,
                errorMessage = message
            )
        }
    }

    fun handleScannedProduct(data: ProductItem?) {
        // Must precede addItem, which reads barcodeItemDetails from the state instead of taking a
        // parameter.
        _uiState.update { it.copy(barcodeItemDetails = data, showLoading = false) }
        val inCartItem = _uiState.value.barcodeItemDetails
        // A null product or barcode becomes "", which matches only a cart row with an empty
        // barcode part.
        val barcode = inCartItem?.barcode ?: ""
        // Looks in the filtered list, so a search query can hide a row already in the cart and
        // send the scan to addItem instead. A row whose sku has no dash makes index 1 throw.
        val item = _filteredItems.value.find { item ->
            item.sku.split("-")[1] == barcode
        }
        if (item != null) {
            val idx = _filteredItems.value.indexOf(item)
            val (sku, code) = item.sku.split("-")
            // Bumps the existing row by one unit and passes its index so that row shows the
            // loading indicator.
            updateCartItem(sku, code, QuantityAction.Add, 1, idx)
        } else addItem()
    }

    fun onItemAdded(addToCart: AddToCartItemParams) {
        eventLogger.logAddToCart(addToCart, "ItemCartScreen")
        _uiState.update { it.copy(showLoading = false) }
        // Re-collects the cart items so the subtotal includes the new item.
        observeCartItems()
    }

    suspend fun updateCartNote(note: String?) {
        // Runs before the state update, so the cached cart is already empty when the error message
        // appears.
        cartRepository.clearCart()
        _uiState.update {
            it.copy(
                loadingItemCart = false,
                itemCartErrorMessage = note
            )
        }
    }

}
