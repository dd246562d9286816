/*
 * Drives a screen that lists the classes under a selected product category and subcategory, and
 * lets the user add, update or remove cart items from it. All screen data sits in one immutable
 * CategoryClassUIState exposed as state, while navigation and toast messages go out through
 * messages. Cart and list loads are requested by emitting a CategoryClassAction on a private
 * shared flow, and a single collector started in init dispatches each action to a loader. Each
 * repository call returns a flow of ApiResult, and its Loading, Success, ApiResultError and other
 * states are mapped onto two loading flags and two message fields of the state.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.defaultZeroId
import app.util.padLeftTo13
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryClassListParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.products.categoryclass.GetCategoryClassResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.navigation.RouteCategoryClassProducts
import com.bridetix.puregold.shared.ui.navigation.RouteProductOverview
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CategoryClassViewModel(
    private val accountRepository: AccountRepository,
    private val cartRepository: CartRepository,
    private val productRepository: ProductRepository,
    private val miniMessage: MessageToaster
) : ViewModel() {
    /**
     * Every change goes through update with copy, so concurrent coroutines each apply their change
     * to the latest state instead of overwriting one another.
     */
    private val mutableState = MutableStateFlow(CategoryClassUIState())
    /**
     * Both shared flows are created with no replay and no buffer, so an emission with no active
     * collector is dropped, and emit suspends until the current collectors take the value.
     */
    private val messageEvents = MutableSharedFlow<UiEvent>()
    /**
     * Private action bus; only this class emits to it and only observeLoadingEvents collects it.
     */
    private val uiEvents = MutableSharedFlow<CategoryClassAction>()
    val state: StateFlow<CategoryClassUIState> = mutableState.asStateFlow()
    val messages = messageEvents.asSharedFlow()

    init {
        // Started first so the uiEvents collector is subscribed before loadClassificationData
        // emits ProcessGetCategoryClass; an emission made with no collector would be lost and the
        // list would never load.
        observeLoadingEvents()
        observeCardNumber()
        observeSelectedStore()
        loadClassificationData()
        observeCartItems()
    }

    private val miniMessageHolder: MessageToaster = miniMessage

    /**
     * Takes only the first cart summary, so storeCode is fixed when the view model is created; a
     * null summary leaves storeCode null.
     */
    private fun observeSelectedStore() {
        viewModelScope.launch {
            val summary = cartRepository.getCartSummary().first()
            mutableState.update { it.copy(storeCode = summary?.storeCode) }
        }
    }

    private fun observeCartItems() {
        viewModelScope.launch {
            // Keeps cartItems in step with every subtotal emission for as long as viewModelScope
            // is active.
            cartRepository.getCartSubtotal().collect {
                mutableState.update { state -> state.copy(cartItems = it) }
            }
        }
    }

    private fun observeLoadingEvents() {
        viewModelScope.launch {
            uiEvents.collect {
                // The loaders launch their own coroutines and return at once, so a slow request
                // does not hold up actions that arrive after it.
                when (it) {
                    // true routes loading and errors to the list-level fields (loadingItems,
                    // categoryError); false routes them to the overlay and message fields
                    // (showLoading, errorMessage).
                    CategoryClassAction.ProcessInitializeCartItems -> loadCartItems(true)
                    CategoryClassAction.ProcessGetCartItems -> loadCartItems(false)
                    CategoryClassAction.ProcessGetCategoryClass -> loadCategoryClassList()
                }
            }
        }
    }

    private fun loadCartItems(viewLoading: Boolean) {
        viewModelScope.launch {
            collectCartState(viewLoading)
        }
    }

    private fun loadClassificationData() {
        viewModelScope.launch {
            fetchClassificationData()
        }
    }

    /**
     * The state is updated before the emit because loadCategoryClassList reads category and
     * subCategory from state.value rather than receiving them as arguments.
     */
    suspend fun fetchClassificationData() {
        val category = productRepository.observeSelectedCategory().first()
        val subCategory = productRepository.observeSelectedSubCategory().first()
        mutableState.update { it.copy(category = category, subCategory = subCategory) }
        uiEvents.emit(CategoryClassAction.ProcessGetCategoryClass)
    }

    fun deleteCartItem(item: ProductItem?) {
        viewModelScope.launch {
            val params = DeleteCartItemParams(
                barcode = item?.barcode,
                sku = item?.sku
            )
            // Success triggers a cart refresh through showItemRemovedMessage; either failure
            // branch hides the overlay and puts the message in errorMessage.
            cartRepository.deleteCartItem(params).collect { result ->
                when (result) {
                    is ApiResult.Success -> showItemRemovedMessage()
                    is ApiResult.ApiResultError -> setInfoMessage((result.data as BaseResponse<*>?)?.message)
                    is ApiResult.Loading -> mutableState.update { it.copy(showLoading = true) }
                    else -> setInfoMessage(result.error?.message)
                }
            }
        }
    }

    fun navigateToCategoryProducts(value: String) {
        viewModelScope.launch {
            // The class is saved to the repository before navigating so that the next screen can
            // read it from there.
            productRepository.saveSelectedCategoryClass(value)
            messageEvents.emit(UiEvent.Navigate(RouteCategoryClassProducts))
        }
    }

    /**
     * Used for failures of the list itself: it ends the list spinner and fills categoryError,
     * leaving errorMessage untouched.
     */
    fun setErrorMessage(message: String?) {
        mutableState.update {
            it.copy(
                loadingItems = false,
                categoryError = message
            )
        }
    }

    /**
     * Used for failures of cart actions: it hides the overlay and fills errorMessage, which stays
     * set until clearMessages resets it.
     */
    fun setInfoMessage(message: String?) {
        mutableState.update {
            it.copy(
                showLoading = false,
                errorMessage = message
            )
        }
    }

    /**
     * Passing null clears the item chosen for the add-to-cart detail.
     */
    fun selectItem(value: ProductItem?) {
        mutableState.update {
            it.copy(
                addToCartDetail = value
            )
        }
    }

    fun openProductDetail(item: ProductItem?) {
        viewModelScope.launch {
            // A null item skips the save but still navigates.
            item?.let { productRepository.saveProductItem(item) }
            messageEvents.emit(UiEvent.Navigate(RouteProductOverview))
        }
    }

    fun updateCartItem(item: ProductItem?, action: QuantityAction, quantity: Int) {
        viewModelScope.launch {
            // Fields come from a nullable item, so a null item sends null barcode and sku; mode is
            // taken from action.label and the quantity is passed through unchanged.
            val params = UpdateCartItemParams(
                barcode = item?.barcode,
                itemQty = quantity,
                mode = action.label,
                sku = item?.sku
            )
            cartRepository.updateCartItem(params).collect { result ->
                when (result) {
                    is ApiResult.Success -> showQuantityUpdatedMessage()
                    is ApiResult.ApiResultError -> setInfoMessage((result.data as BaseResponse<*>?)?.message)
                    is ApiResult.Loading -> mutableState.update { it.copy(showLoading = true) }
                    else -> setInfoMessage(result.error?.message)
                }
            }
        }
    }

    fun addToCart(item: ProductItem?, quantity: Int) {
        viewModelScope.launch {
            // Every item field is read with a safe call, so a null item yields null for the plain
            // fields while quantity is always the caller's value.
            val params = AddToCartItemParams(
                barcode = item?.barcode.padLeftTo13(),
                caseQty = item?.caseQuantity,
                category = item?.category,
                description = item?.description,
                maxQty = item?.maxQty,
                promoViolator = item?.promoViolator,
                pwdDiscount = item?.pwdDiscount.toString(),
                quantity = quantity,
                seniorDiscount = item?.scDiscount.toString(),
                sku = item?.sku
            )
            cartRepository.addToCartItem(params).collect { result ->
                when (result) {
                    is ApiResult.Success -> showAddedToCartMessage()
                    is ApiResult.ApiResultError -> setInfoMessage((result.data as BaseResponse<*>?)?.message)
                    is ApiResult.Loading -> mutableState.update { it.copy(showLoading = true) }
                    else -> setInfoMessage(result.error?.message)
                }
            }
        }
    }

    fun clearMessages() {
        mutableState.update { it.copy(errorMessage = null) }
    }

    /**
     * Example: with viewLoading false, Loading sets loadingItems=false and showLoading=true, and a
     * later error lands in errorMessage; with true the spinner is loadingItems and the error goes
     * to categoryError.
     */
    internal suspend fun collectCartState(viewLoading: Boolean) {
        cartRepository.getCartCount().collect { result ->
            when (result) {
                is ApiResult.Success -> applyCartResponse(
                    response = (result.data as BaseResponse<*>?)?.data as GetCartItemsResponse?,
                    initialize = viewLoading
                )

                is ApiResult.ApiResultError -> {
                    // On an API error the server message is taken from the BaseResponse in data,
                    // which may be null.
                    val baseResponse = result.data as BaseResponse<*>?
                    if (viewLoading) {
                        setErrorMessage(baseResponse?.message)
                    } else {
                        setInfoMessage(baseResponse?.message)
                    }
                }

                is ApiResult.Loading -> mutableState.update {
                    it.copy(
                        loadingItems = viewLoading,
                        showLoading = viewLoading.not()
                    )
                }

                else -> {
                    if (viewLoading) {
                        setErrorMessage(result.error?.message)
                    } else {
                        setInfoMessage(result.error?.message)
                    }
                }
            }
        }
    }

    private fun loadCategoryClassList() {
        viewModelScope.launch {
            // The store code is read from a fresh first summary here rather than from
            // state.storeCode.
            val summary = cartRepository.getCartSummary().first()
            val params = GetCategoryClassListParams(
                cardNo = state.value.cardNo.defaultZeroId(),
                category = state.value.category,
                subCategory = state.value.subCategory,
                storeCode = summary?.storeCode,
            )
            productRepository.getCategoryClassList(
                params = params
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> setCategoryList(list =
                        (result.data as BaseResponse<*>?)?.data as List<GetCategoryClassResponse?>?
                    )

                    is ApiResult.ApiResultError -> setErrorMessage(
                        (result.data as BaseResponse<*>?)?.message
                    )

                    is ApiResult.Loading -> mutableState.update { it.copy(loadingItems = true) }
                    else -> setErrorMessage(result.error?.message)
                }
            }
        }
    }

    private fun observeCardNumber() {
        viewModelScope.launch {
            // Every stored account emission rewrites cardNo, and a null account sets it to null.
            accountRepository.observeStoredCustomerAccount().collect {
                mutableState.update { state -> state.copy(cardNo = it?.puregoldCardNumber) }
            }
        }
    }

    /**
     * Returns the same MessageToaster that was passed to the constructor.
     */
    fun getMiniMessage() = miniMessageHolder

    /**
     * Clears the list spinner together with setting the list, so a null list still ends loading.
     */
    fun setCategoryList(list : List<GetCategoryClassResponse?>?) {
        mutableState.update {
            it.copy(
                loadingItems = false,
                productList = list
            )
        }
    }

    internal suspend fun showAddedToCartMessage() {
        // The overlay is hidden first, then a cart refresh is requested through uiEvents with the
        // overlay variant, and only then is the toast emitted.
        mutableState.update { it.copy(showLoading = false) }
        uiEvents.emit(CategoryClassAction.ProcessGetCartItems)
        messageEvents.emit(UiEvent.ShowMessage("Item successfully added to your cart."))
    }

    internal suspend fun applyCartResponse(
        response: GetCartItemsResponse?,
        initialize: Boolean
    ) {
        // Only a non-null response is saved to the repository, but both loading flags are cleared
        // in either case.
        response?.let {
            cartRepository.saveCartItems(it)
        }
        mutableState.update {
            it.copy(
                loadingItems = false,
                showLoading = false
            )
        }
    }

    internal suspend fun showItemRemovedMessage() {
        // Same order as showAddedToCartMessage: hide the overlay, request a cart refresh without
        // the list spinner, then emit the toast.
        mutableState.update { it.copy(showLoading = false) }
        uiEvents.emit(CategoryClassAction.ProcessGetCartItems)
        messageEvents.emit(UiEvent.ShowMessage("Item removed from cart."))
    }

    internal suspend fun showQuantityUpdatedMessage() {
        // The quantity update follows the same three steps, so the cart contents are reloaded
        // after every successful update.
        mutableState.update { it.copy(showLoading = false) }
        uiEvents.emit(CategoryClassAction.ProcessGetCartItems)
        messageEvents.emit(UiEvent.ShowMessage("Your item quantity has been updated."))
    }
}
