package com.bridetix.puregold.shared.ui.screen.shopping.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import customer.CustomerType
import app.telemetry.AnalyticsEvents
import util.defaultZeroId
import util.filterHiddenCategories
import util.isLandline
import util.padLeftTo13
import util.parseLong
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.ScanItemBarcodeParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetActiveCartResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.TextValueListener
import com.bridetix.puregold.shared.ui.navigation.RouteProductOverview
import com.bridetix.puregold.shared.ui.navigation.RouteSubCategory
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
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
    private val miniMessage: TextValueListener,
    private val eventLogger: AnalyticsEvents
) : ViewModel() {

    private val _uiState = MutableStateFlow(StoreDashboardUiState())
    val uiState = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<StoreDashboardEvent>()
    val events: SharedFlow<StoreDashboardEvent> = _events.asSharedFlow()

    init {
        startObservers()

        collectAccount()
    }

    val miniMessageHolder = miniMessage

    fun clearProductState() =
        _uiState.update { it.copy(selectedItem = null) }

    private fun collectAccount() = viewModelScope.launch {
        val savedProfile = accountRepository.observeAccountDeletion()
        savedProfile.collect { response ->
            _uiState.update { it.copy(cardNumber = response?.puregoldCardNumber) }
        }
    }

    suspend fun collectCartItems() {
        val savedCartItems = cartRepository.getCartCount()
        savedCartItems.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    handleCartItems(result.response?.data as GetCartItemsResponse?)
                }
                is ApiResult.ApiResultError -> {
                    setAccountError(result.response?.message)
                }
                is ApiResult.Loading -> Unit
                else -> setAccountError(result.response?.message)
            }
        }
    }

    suspend fun collectProducts() {
        val savedProducts = productRepository.getCategory(
            GetCategoryParams(
                storeCode = uiState.value.storeCode
            )
        )

        savedProducts.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    handleCategoryProducts(result.response?.data as List<ProductItem>?)
                }

                is ApiResult.ApiResultError -> {
                    setProductError(result.response?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(productLoading = true) }
                else -> setProductError(result.throwable?.message)
            }
        }
    }

    private suspend fun collectAddress() {
        val savedAddresses = addressRepository.observeAddresses()
        savedAddresses.collect { result ->
            when (result) {
                is ApiResult.Success -> handleHistoryAddresses(result.response?.data as List<GetShippingAddressResponse>?)
                else -> Unit
            }
        }
    }

    suspend fun collectActiveCart() {
        val savedCart = cartRepository.getCartItems()
        savedCart.collect { result ->
            when (result) {
                is ApiResult.Success -> handleActiveCart(result.response?.data as GetActiveCartResponse?)
                is ApiResult.ApiResultError -> {
                    cartRepository.clearCart()
                    setAccountError(result.response?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(cartLoading = true) }
                else -> {
                    setAccountError(result.throwable?.message)
                }
            }
        }
    }

    // Refreshes the cart items, then clears the loading flag.
    private suspend fun collectCartSummary() {
        collectCartItems()
        _uiState.update { it.copy(isLoading = false) }
    }

    private fun startObservers() {
        loadActiveCart()

        viewModelScope.launch {
            launch {
                cartRepository.getCartSummary().collect { summary ->
                    _uiState.update {
                        it.copy(
                            storeCode = summary?.storeCode,
                            customerType = when (summary?.cartType) {
                                CustomerType.Tertiary.code -> CustomerType.Tertiary
                                CustomerType.Secondary.code -> CustomerType.Secondary
                                else -> CustomerType.Primary
                            },
                            branchName = summary?.branchName
                        )
                    }
                }
            }

            launch {
                cartRepository.getCartSubtotal().collect { subtotal ->
                    _uiState.update { it.copy(products = subtotal) }
                }
            }
        }
    }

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

    private fun loadCategories() = viewModelScope.launch {
        collectProducts()
    }

    private fun loadFeaturedCategory() = viewModelScope.launch {
        val savedCartSummary = cartRepository.getCartSummary().first()
        val featuredCategory = productRepository.getFeaturedCategory(
            GetFeaturedCategoryParams(
                customerContactNumberId = uiState.value.contactNumber.defaultZeroId(),
                isPriority = false,
                storeCode = savedCartSummary?.storeCode
            )
        )

        featuredCategory.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    handleFeaturedCategories(result.response?.data as List<FeaturedCategoryModel>?)
                }

                is ApiResult.ApiResultError -> {
                    setCategoryError(result.throwable?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(categoryLoading = true) }
                else -> setCategoryError(result.throwable?.message)
            }
        }
    }

    private fun setCartError(message: String?) {
        _uiState.update { it.copy(isLoading = false, cartError = message) }
    }

    private fun setAccountError(message: String?) {
        _uiState.update { it.copy(cartLoading = false, accountError = message) }
    }

    private fun setProductError(message: String?) {
        _uiState.update { it.copy(productLoading = false, productError = message) }
    }

    private fun setCategoryError(message: String?) {
        _uiState.update { it.copy(categoryLoading = false, categoryError = message) }
    }

    suspend fun onAddToCartSuccess(params: AddToCartItemParams) {
        eventLogger.logAddToCart(
            params = params,
            route = "StoreDashboardScreen"
        )

        _uiState.update { it.copy(isLoading = false) }
        _events.emit(
            StoreDashboardEvent.ShowMessageEvent("Item successfully added to your cart.")
        )
    }

    suspend fun handleCartItems(response: GetCartItemsResponse?) {
        response?.let { cartRepository.saveCartItems(it) }

        _uiState.update {
            it.copy(
                cartLoading = false
            )
        }
    }

    suspend fun handleCategoryProducts(products: List<ProductItem>?) {
        products?.let {
            _uiState.update { s -> s.copy(productLoading = false, categoryProducts = products) }
            productRepository.saveProducts(products)
        }
    }

    fun handleFeaturedCategories(categories: List<FeaturedCategoryModel>?) {
        val contactNumber = _uiState.value.contactNumber ?: ""

        _uiState.update {
            it.copy(
                categoryLoading = false,
                featuredCategories = categories.filterHiddenCategories(
                isLandline = contactNumber.isLandline() == true)
            ) }
    }

    suspend fun handleHistoryAddresses(addresses: List<GetShippingAddressResponse>?) {
        if (addresses == null) return

        addressRepository.saveAddresses(addresses)
        val selectedAddress = _uiState.value.shippingId

        val selected =
            addresses.find { it.shippingId.toString() == selectedAddress }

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

        val fullAddress =
            "$street, ${selected?.barangayName}, ${selected?.cityName}, ${selected?.provinceName}, ${selected?.postalCode}"

        _uiState.update { it.copy(shippingAddress = fullAddress) }
    }

    suspend fun handleActiveCart(cart: GetActiveCartResponse?) {
        cart?.let { cartRepository.saveActiveCart(it) }

        val shippingId = cart?.shippingAddress.parseLong().toString()

        _uiState.update {
            it.copy(
                shippingId = if (shippingId != 0L.toString()) shippingId else null,
                storeCode = cart?.storeCode.toString()
            )
        }

        collectCartItems()
        collectAddress()
        loadCategories()
        loadFeaturedCategory()
    }

    fun setScannedItem(item: ProductItem?) {
        _uiState.update { it.copy(isLoading = false, selectedItem = item, scannedItem = item) }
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
            val existItem = uiState.value.products?.firstOrNull {
                it?.sku?.split(*charArrayOf())?.get(1) == item.barcode
            }

            _uiState.update { it.copy(selectedItem = null) }

            if (existItem == null) {
                submitAddToCartRequest(
                    item = item,
                    quantity = quantity
                )
            } else {
                val split = existItem.sku.split(*charArrayOf())
                changeCartItemQuantity(split[0], split[1], QuantityAction.Add, quantity)
            }
        }
    }

    suspend fun scanItemBarcode(barcode: String) {
        val storeCode = uiState.value.storeCode
        val contactId = uiState.value.contactNumber.defaultZeroId()
        val isPriority = uiState.value.isPriority

        val scanItem = cartRepository.scanItemBarcode(
            ScanItemBarcodeParams(
                barcode = barcode,
                customerContactNumberId = contactId,
                isPriority = isPriority,
                storeCode = storeCode
            )
        )

        scanItem.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    setScannedItem(result.response?.data as ProductItem?)
                }
                is ApiResult.ApiResultError -> {
                    setCartError(result.response?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(isLoading = true) }
                else -> setCartError(result.throwable?.message)
            }
        }
    }

    suspend fun deleteCartItem(sku: String, barcode: String) {
        val params = DeleteCartItemParams(
            itemCode = barcode,
            sku = sku
        )
        val removeCartItem = cartRepository.deleteCartItem(params)
        removeCartItem.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    collectCartSummary()
                }
                is ApiResult.ApiResultError -> {
                    setCartError(result.response?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(isLoading = true) }
                else -> setCartError(result.throwable?.message)
            }
        }
    }

    fun changeCartItemQuantity(
        sku: String,
        barcode: String,
        mode: QuantityAction,
        quantity: Int
    ) {
        viewModelScope.launch { updateCartItemQuantity(sku, barcode, mode, quantity) }
    }

    suspend fun updateCartItemQuantity(
        sku: String,
        barcode: String,
        mode: QuantityAction,
        quantity: Int
    ) {
        val updateCart = cartRepository.updateCartItem(
            UpdateCartItemParams(
                itemCode = barcode,
                quantity = quantity,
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
                    setCartError(result.response?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(isLoading = true) }
                else -> setCartError(result.throwable?.message)
            }
        }
    }

    suspend fun submitAddToCartRequest(item: ProductItem, quantity: Int) {
        val barcode = item.barcode.padLeftTo13()
        val params = AddToCartItemParams(
            barcode = barcode,
            caseQuantity = item.caseQuantity,
            category = item.category,
            description = item.description,
            maxQty = item.maxQty,
            promoViolator = item.promoViolator,
            pwdDiscount = "${item.pwdDiscount}",
            quantity = quantity,
            scDiscount = "${item.scDiscount}",
            sku = item.sku
        )
        val addToCart = cartRepository.addToCartItem(params)
        addToCart.collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    onAddToCartSuccess(params)
                }
                is ApiResult.ApiResultError -> {
                    setCartError(result.response?.message)
                }
                is ApiResult.Loading -> _uiState.update { it.copy(isLoading = true) }
                else -> setCartError(result.throwable?.message)
            }
        }
    }

    fun openSubCategory(value: String) {
        viewModelScope.launch {
            productRepository.getProductByBarcode(value)

            _events.emit(
                StoreDashboardEvent.NavigateEvent(
                    RouteSubCategory
                )
            )
        }
    }

    fun clearCartErrors() = _uiState.update { it.copy(cartError = null) }

    fun selectProduct(item: ProductItem?) {
        _uiState.update { it.copy(selectedItem = item) }
    }

    fun openProductOverview(item: ProductItem?) {
        viewModelScope.launch {
            item?.let { productRepository.saveProductItem(it) }

            _events.emit(
                StoreDashboardEvent.NavigateEvent(
                    RouteProductOverview
                )
            )
        }
    }
}
