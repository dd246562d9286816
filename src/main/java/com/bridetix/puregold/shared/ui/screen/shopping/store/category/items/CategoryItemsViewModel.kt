/*
 * Drives a screen that lists the products of one selected category, subcategory and class, and
 * lets the user add, update and remove cart items from it. At construction it reads the stored
 * account's card number, the cart summary's store code and the selected category path, each once,
 * then posts internal actions on eventChannel. A single collector turns those actions into cart or
 * category loads. The category load waits on the account and cart-summary jobs so its request
 * carries both values. Every result and flag lands in one UI state flow, while messages and
 * navigation go out on eventFlow.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.items

import api.endpoints.ApiResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.defaultZeroId
import app.util.padLeftTo13
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryClassParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.products.categoryclass.GetCategoryClassResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.navigation.RouteProductOverview
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification.UiEvent
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification.UiEvent.Navigate
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification.UiEvent.ShowMessage
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.items.CategoryClassItemsAction.ProcessGetCartItems
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.items.CategoryClassItemsAction.ProcessGetCategoryClassItems
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.items.CategoryClassItemsAction.ProcessInitializeCartItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * miniMessage is only handed out through getMiniMessage. The three repositories supply the stored
 * account, the selected category path and its products, and the cart.
 */
class CategoryItemsViewModel(
    private val accountRepository: AccountRepository,
    private val repository: ProductRepository,
    private val cartRepository: CartRepository,
    private val miniMessage: MessageToaster
) : ViewModel() {

    /**
     * Single source of screen state; each handler changes it through update, copying only the
     * fields it touches.
     */
    private val uiState = MutableStateFlow(CategoryClassItemsUIState())
    /**
     * One-off UI events (messages, navigation) exposed as eventFlow; with no replay, an event
     * emitted while nothing collects is lost.
     */
    private val messageChannel = MutableSharedFlow<UiEvent>()
    /**
     * Internal action bus, collected only by observeUiEvents and never exposed.
     */
    private val eventChannel = MutableSharedFlow<CategoryClassItemsAction>()
    /**
     * Kept so loadCategoryItems can join these loaders before reading cardNo and storeCode.
     */
    private var accountJob: Job? = null
    private var cartSummaryJob: Job? = null

    val stateFlow = uiState.asStateFlow()
    val eventFlow = messageChannel.asSharedFlow()

    /**
     * observeUiEvents is started first so eventChannel has a collector before the loaders below
     * emit actions, since an action emitted with no collector is dropped.
     */
    init {
        observeUiEvents()
        observeAccount()
        observeCartSummary()
        startStoreInfoLoad()
        observeCartItems()
    }

    /**
     * Builds the add request from the product, padding the barcode to 13 characters and sending
     * both discounts as strings.
     */
    fun addToCart(item: ProductItem, quantity: Int) {
        viewModelScope.launch {
            val params = AddToCartItemParams(
                barcode = item.barcode.padLeftTo13(),
                caseQty = item.caseQuantity,
                category = item.category,
                description = item.description,
                maxQty = item.maxQty,
                promoViolator = item.promoViolator,
                pwdDiscount = item.pwdDiscount.toString(),
                quantity = quantity,
                seniorDiscount = item.scDiscount.toString(),
                sku = item.sku
            )
            // Loading turns showLoading on; Success clears it through onItemAdded; an API error
            // takes its message from result.data, and any other outcome takes it from
            // result.error.
            cartRepository.addToCartItem(params)
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> onItemAdded()
                        is ApiResult.ApiResultError -> setErrorMessage(result.data?.message)
                        is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }
                        else -> setErrorMessage(result.error?.message)
                    }
                }
        }
    }

    /**
     * Sends the quantity action as its label and the barcode exactly as given; results are handled
     * the same way as in addToCart.
     */
    fun updateCartItem(sku: String, barcode: String, mode: QuantityAction, quantity: Int) {
        viewModelScope.launch {
            val params = UpdateCartItemParams(
                barcode = barcode,
                itemQty = quantity,
                mode = mode.label,
                sku = sku
            )
            cartRepository.updateCartItem(params)
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> onItemUpdated()
                        is ApiResult.ApiResultError -> setErrorMessage(result.data?.message)
                        is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }
                        else -> setErrorMessage(result.error?.message)
                    }
                }
        }
    }

    /**
     * Removes the item by sku and barcode; on success onItemRemoved refreshes the cart.
     */
    fun deleteCartItem(sku: String, barcode: String) {
        viewModelScope.launch {
            val params = DeleteCartItemParams(
                barcode = barcode,
                sku = sku
            )
            cartRepository.deleteCartItem(params)
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> onItemRemoved()
                        is ApiResult.ApiResultError -> setErrorMessage(result.data?.message)
                        is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }
                        else -> setErrorMessage(result.error?.message)
                    }
                }
        }
    }

    /**
     * Clears only the dialog text; showLoading was already turned off when setErrorMessage set the
     * message.
     */
    fun clearDialog() {
        uiState.update {
            it.copy(errorMessage = null)
        }
    }

    /**
     * Passing null clears the selected item.
     */
    fun setSelectedItem(item: ProductItem?) {
        uiState.update {
            it.copy(addToCartDetail = item)
        }
    }

    /**
     * Navigates even when product is null; in that case no product is saved.
     */
    fun openProductOverview(product: ProductItem?) {
        viewModelScope.launch {
            product?.let { repository.saveProductItem(it) }
            messageChannel.emit(Navigate(RouteProductOverview))
        }
    }

    /**
     * Takes only the first summary, so a null summary leaves storeCode null. It then requests a
     * non-initializing cart reload.
     */
    private fun observeCartSummary() {
        cartSummaryJob = viewModelScope.launch {
            val summary = cartRepository.getCartSummary().first()
            uiState.update {
                it.copy(storeCode = summary?.storeCode)
            }
            eventChannel.emit(ProcessGetCartItems)
        }
    }

    /**
     * Unlike the other loaders, this keeps collecting for the life of viewModelScope; it is the
     * only place cartItems is written.
     */
    private fun observeCartItems() {
        viewModelScope.launch {
            cartRepository.getCartSubtotal().collect { cartItems ->
                uiState.update {
                    it.copy(cartItems = cartItems)
                }
            }
        }
    }

    /**
     * Each action starts its own coroutine through loadCart or loadCategory, so the collector
     * moves on to the next action at once, and a cart load and a category load can run at the same
     * time.
     */
    private fun observeUiEvents() {
        viewModelScope.launch {
            eventChannel.collect { action ->
                when (action) {
                    ProcessGetCategoryClassItems -> loadCategory()
                    ProcessGetCartItems -> loadCart(initialize = false)
                    ProcessInitializeCartItems ->
                        loadCart(initialize = true)
                }
            }
        }
    }

    fun startStoreInfoLoad() {
        viewModelScope.launch {
            loadStoreInfo()
        }
    }

    private fun loadCart(initialize: Boolean) {
        viewModelScope.launch {
            handleCartResult(initialize)
        }
    }

    private fun loadCategory() {
        viewModelScope.launch {
            loadCategoryItems()
        }
    }

    /**
     * Takes only the first stored account; with none, cardNo stays null.
     */
    private fun observeAccount() {
        accountJob = viewModelScope.launch {
            val account = accountRepository.observeStoredCustomerAccount().first()

            uiState.update { it.copy(cardNo = account?.puregoldCardNumber) }
        }
    }

    /**
     * initialize picks the feedback style: true shows an inline list spinner and inline errors,
     * false shows the overlay and the error dialog.
     */
    suspend fun handleCartResult(initialize: Boolean) {
        cartRepository.getCartCount()
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val data = result.data?.data
                        applyCartItems(data, initialize)
                    }
                    is ApiResult.ApiResultError -> {
                        // An initializing load reports failure in categoryError on the list
                        // instead of opening a dialog.
                        if (initialize) {
                            setSuccessMessage(result.data?.message)
                        } else {
                            setErrorMessage(result.data?.message)
                        }
                    }
                    is ApiResult.Loading -> {
                        // For example, initialize = true gives loadingItems = true and showLoading
                        // = false, while initialize = false gives loadingItems = false and
                        // showLoading = true.
                        uiState.update {
                            it.copy(loadingItems = initialize, showLoading = !initialize)
                        }
                    }
                    else -> {
                        if (initialize) {
                            setSuccessMessage(result.error?.message)
                        } else {
                            setErrorMessage(result.error?.message)
                        }
                    }
                }
            }
    }

    suspend fun loadCategoryItems() {
        // Reads the state once the account and cart summary loaders have finished. category,
        // subCategory and classification come from loadStoreInfo, which emits this load only
        // after setting them.
        accountJob?.join()
        cartSummaryJob?.join()
        val param = GetCategoryClassParams(
            category = uiState.value.category,
            subCategory = uiState.value.subCategory,
            subCategoryClass = uiState.value.classification,
            cardNo = uiState.value.cardNo.defaultZeroId(),
            storeCode = uiState.value.storeCode
        )
        // Loading sets loadingItems but not showLoading. Success and errors clear
        // loadingItems; errors also show the dialog.
        repository.getCategoryClass(param)
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val data = result.data?.data
                        applyCategoryItems(data)
                    }
                    is ApiResult.ApiResultError -> {
                        uiState.update { it.copy(loadingItems = false) }
                        setErrorMessage(result.data?.message)
                    }
                    is ApiResult.Loading -> uiState.update { it.copy(loadingItems = true) }
                    else -> {
                        uiState.update { it.copy(loadingItems = false) }
                        setErrorMessage(result.error?.message)
                    }
                }
            }
    }

    /**
     * Reads each selection once, sets all three in one update, then posts the category load, so
     * loadCategoryItems builds its request from these values.
     */
    suspend fun loadStoreInfo() {
        val category = repository.observeSelectedCategory().first()
        val subCategory = repository.observeSelectedSubCategory().first()
        val classification = repository.observeSelectedCategoryClass().first()

        uiState.update {
            it.copy(
                category = category,
                subCategory = subCategory,
                classification = classification
            )
        }

        eventChannel.emit(ProcessGetCategoryClassItems)
    }

    /**
     * Saves a non-null response through the repository and clears both loading flags; a null
     * response only clears the flags. The initialize argument does not change what happens here.
     */
    suspend fun applyCartItems(data: GetCartItemsResponse?, initialize: Boolean) {
        data?.let { cartRepository.saveCartItems(it) }
        uiState.update {
            it.copy(
                loadingItems = false,
                showLoading = false
            )
        }
    }

    /**
     * A null response or missing items leaves productList null.
     */
    fun applyCategoryItems(data: GetCategoryClassResponse?) {
        uiState.update {
            it.copy(
                loadingItems = false,
                productList = data?.items
            )
        }
    }

    /**
     * Clears the overlay, posts a cart reload, then sends the confirmation message; the message
     * emit can suspend until collectors receive it.
     */
    suspend fun onItemAdded() {
        uiState.update {
            it.copy(showLoading = false)
        }
        eventChannel.emit(ProcessGetCartItems)
        messageChannel.emit(ShowMessage("Item successfully added to your cart."))
    }

    suspend fun onItemUpdated() {
        uiState.update {
            it.copy(showLoading = false)
        }
        eventChannel.emit(ProcessGetCartItems)
        messageChannel.emit(ShowMessage("Your item quantity has been updated."))
    }

    suspend fun onItemRemoved() {
        uiState.update {
            it.copy(showLoading = false)
        }
        eventChannel.emit(ProcessGetCartItems)
        messageChannel.emit(ShowMessage("Item removed from cart."))
    }

    // Stops the item list loading and shows the message on the category list.
    fun setSuccessMessage(message: String?) {
        // Leaves showLoading and errorMessage unchanged, so no dialog appears. handleCartResult
        // calls this for failures of an initializing cart load.
        uiState.update {
            it.copy(loadingItems = false, categoryError = message)
        }
    }

    /**
     * A non-null message shows the dialog until clearDialog runs; a null message also clears the
     * overlay without showing a dialog.
     */
    fun setErrorMessage(message: String?) {
        uiState.update {
            it.copy(errorMessage = message, showLoading = false)
        }
    }

    /**
     * Exposes the toaster passed in at construction; this view model never calls it itself.
     */
    fun getMiniMessage(): MessageToaster = miniMessage
}
