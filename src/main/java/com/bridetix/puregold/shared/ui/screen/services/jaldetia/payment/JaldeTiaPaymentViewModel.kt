/*
 * Runs the payment step for a load purchase. It mirrors the stored customer account and the cached
 * load details into one UI state, loads the payment methods, and submits either a wallet payment
 * or a GCash checkout. Each action reads the current state, builds request params and collects a
 * repository flow. A Loading result shows the spinner, an error result sets an error message, and
 * a Success result saves a receipt model and emits a navigation event. Saving the receipt feeds
 * back through the cache observer into the state. The screen reads uiState and collects events.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.padLeftTo11
import app.checkout.PaymentTransaction
import com.bridetix.puregold.shared.global.data.local.preferences.jaldetia.JaldeTiaPreferences
import com.bridetix.puregold.shared.global.data.model.params.jaldetia.PostJaldeTiaGCashPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.jaldetia.ProcessJaldeTiaParams
import com.bridetix.puregold.shared.global.data.model.preferencemodel.JaldeTiaReceiptModel
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.PostJaldeTiaPaymentResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.gcash.PostJaldeTiaGCashPaymentResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.jaldetia.JaldeTiaRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTiaReceipt
import com.bridetix.puregold.shared.ui.navigation.RouteOnlinePayment
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.JaldeTiaOption
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All screen state lives in one MutableStateFlow, and every change goes through update with copy.
 * Because of this, the coroutines from init and from user actions each change only their own
 * fields.
 */
class JaldeTiaPaymentViewModel(
    private val paymentRepository: PaymentRepository,
    private val accountRepository: AccountRepository,
    private val repository: JaldeTiaRepository,
    private val cache: JaldeTiaPreferences,
) : ViewModel() {
    private val mutableState = MutableStateFlow(JaldeTiaPaymentUIState())
    /**
     * This flow has no replay and no buffer. Emit suspends until the current collectors take the
     * event, and an event emitted while nothing is collecting is dropped.
     */
    private val mutableEvents = MutableSharedFlow<JaldeTiaPaymentEvent>()

    val uiState: StateFlow<JaldeTiaPaymentUIState> = mutableState.asStateFlow()
    val events: SharedFlow<JaldeTiaPaymentEvent> = mutableEvents.asSharedFlow()

    /**
     * The three observers start in this order but run at the same time. Payment methods may arrive
     * before or after the cached load details.
     */
    init {
        observeCustomerAccount()
        observeJaldeTiaModel()
        launchLoadPaymentMethods()
    }

    /**
     * Keeps walletID in step with the stored account. A null account sets walletID to null instead
     * of keeping the old value.
     */
    private fun observeCustomerAccount() {
        viewModelScope.launch {
            accountRepository.observeStoredCustomerAccount().collect { accountModel ->
                mutableState.update { state ->
                    state.copy(walletID = accountModel?.walletId)
                }
            }
        }
    }

    private fun observeJaldeTiaModel() {
        viewModelScope.launch {
            // A null cached receipt is skipped, so the state keeps its earlier load details rather
            // than being blanked.
            cache.observeJaldeTiaReceipt().collect { jaldeTiaModel ->
                jaldeTiaModel?.let { model ->
                    mutableState.update { state ->
                        state.copy(
                            loadType = model.loadType,
                            mobileNo = model.mobileNo,
                            amount = model.amount,
                            product = model.product,
                            dataLoadType = model.dataLoadType
                        )
                    }
                }
            }
        }
    }

    /**
     * Each launch wrapper starts a separate coroutine in viewModelScope. That coroutine is
     * cancelled when the ViewModel is cleared, which stops any collection still in flight.
     */
    fun launchGCashPayment() {
        viewModelScope.launch {
            submitGCashPayment()
        }
    }

    fun launchLoadPaymentMethods() {
        viewModelScope.launch {
            loadPaymentMethods()
        }
    }

    /** Pays the load from the wallet once the PIN is confirmed (and for any method but GCash). */
    fun submitPWalletPayment() {
        viewModelScope.launch {
            submitJaldeTiaPayment()
        }
    }

    fun launchGCashConfirmation() {
        viewModelScope.launch {
            confirmGCashPayment()
        }
    }

    /**
     * Ends the loading state of the method list and stores the message. A null message clears any
     * earlier error.
     */
    fun setPaymentMethodsError(errorMsg: String?) {
        mutableState.update { state ->
            state.copy(
                paymentMethodState = state.paymentMethodState.copy(
                    error = errorMsg,
                    loading = false,
                )
            )
        }
    }

    /**
     * Only errorMessage is reset. selectedPaymentMethod stays as it was.
     */
    fun clearSelectedMethod() {
        mutableState.update {
            it.copy(errorMessage = null)
        }
    }

    /**
     * Reads the state at the start, so the request uses the load details present when the call
     * began.
     */
    suspend fun submitGCashPayment() {
        val mobileNo = uiState.value.mobileNo
        // When the state has no mobile number, this stays null and null is passed into the params.
        val mobileNoPadded = mobileNo?.padLeftTo11()
        val loadType = uiState.value.loadType
        val amount = uiState.value.amount

        val param = PostJaldeTiaGCashPaymentParams(
            load = amount,
            loadType = loadType,
            mobileNo = mobileNoPadded,
        )

         // Loading shows the spinner. It is hidden again either by showError or by the success
         // handler after it saves the receipt.
         repository.postJaldeTiaGCashPayment(param).collect { response ->
            when (response) {
                is ApiResult.Loading -> {
                    mutableState.update {
                        it.copy(showLoading = true)
                    }
                }
                is ApiResult.Success -> {
                    handleGCashCheckout(data = response.data?.data)
                }
                is ApiResult.ApiResultError -> {
                    // ApiResultError carries a response body, so the server's message is shown.
                    // Any other result uses the error's message instead. If that message is null,
                    // the error is cleared and the spinner is hidden.
                    showError(msg = response.data?.message)
                }
                else -> {
                    showError(msg = response.error?.message)
                }
            }
        }
    }

    suspend fun loadPaymentMethods() {
        (paymentRepository.getPaymentMethods(
            PaymentTransaction.JaldeTiaPayment
        ) as Flow<ApiResult<BaseResponse<List<GetPaymentMethodResponse>>>>).collect { response ->
            when (response) {
                is ApiResult.Success -> {
                    // A Success with null data still ends loading and leaves the method list null.
                    setPaymentMethods(method = response.data?.data)
                }
                is ApiResult.ApiResultError -> {
                    setPaymentMethodsError(errorMsg = response.data?.message)
                }
                is ApiResult.Loading -> {
                    mutableState.update { state ->
                        state.copy(
                            paymentMethodState = state.paymentMethodState.copy(
                                loading = true
                            )
                        )
                    }
                }
                else -> {
                    setPaymentMethodsError(errorMsg = response.error?.message)
                }
            }
        }
    }

    /**
     * Builds the same params and calls the same endpoint as submitGCashPayment. Only the success
     * handler differs.
     */
    suspend fun confirmGCashPayment() {
        val mobileNo = uiState.value.mobileNo
        val mobileNoPadded = mobileNo?.padLeftTo11()
        val loadType = uiState.value.loadType
        val amount = uiState.value.amount

        val param = PostJaldeTiaGCashPaymentParams(
            load = amount,
            loadType = loadType,
            mobileNo = mobileNoPadded,
        )
        repository.postJaldeTiaGCashPayment(param).collect { response ->
            when (response) {
                is ApiResult.Loading -> {
                    mutableState.update {
                        it.copy(showLoading = true)
                    }
                }
                is ApiResult.Success -> {
                    handleGCashConfirmation(data = response.data?.data)
                }
                is ApiResult.ApiResultError -> {
                    showError(msg = response.data?.message)
                }
                else -> {
                    showError(msg = response.error?.message)
                }
            }
        }
    }

    /**
     * Runs inside the flow's collect. The collector therefore waits for the cache save and for the
     * event to be taken before it handles the next result.
     */
    suspend fun handleGCashCheckout(data: PostJaldeTiaGCashPaymentResponse?) {
        // A null at any level of the response, or a missing URL, becomes an empty string.
        // Navigation still happens with that empty URL.
        val safeUrl = data?.response?.body?.checkoutUrl.orEmpty()
        val jaldeTiaReceiptModel = JaldeTiaReceiptModel(
            amount = uiState.value.amount,
            mobileNo = uiState.value.mobileNo.orEmpty(),
            loadType = uiState.value.loadType.orEmpty(),
            paymentType = uiState.value.selectedPaymentMethod?.paymentMethod,
            product = uiState.value.product.orEmpty(),
        )
        // Saving here also triggers observeJaldeTiaModel, which copies load type, mobile number,
        // amount and product back into the state.
        cache.saveJaldeTiaReceipt(jaldeTiaReceiptModel)

        // The spinner is hidden only after the save finishes, right before routing to the payment
        // page.
        mutableState.update { it.copy(showLoading = false) }

        mutableEvents.emit(
            JaldeTiaPaymentEvent.RouteEvent(
                destination = RouteOnlinePayment(
                    url = safeUrl,
                )
            )
        )
    }

    /**
     * Follows the same steps as handleGCashCheckout. It saves a receipt without transaction
     * details, hides the spinner, and routes to the online payment page with the checkout URL.
     */
    suspend fun handleGCashConfirmation(data: PostJaldeTiaGCashPaymentResponse?) {
        val safeUrl = data?.response?.body?.checkoutUrl.orEmpty()
        val jaldeTiaReceiptModel = JaldeTiaReceiptModel(
            amount = uiState.value.amount,
            mobileNo = uiState.value.mobileNo.orEmpty(),
            loadType = uiState.value.loadType.orEmpty(),
            paymentType = uiState.value.selectedPaymentMethod?.paymentMethod,
            product = uiState.value.product.orEmpty(),
        )
        cache.saveJaldeTiaReceipt(jaldeTiaReceiptModel)

        mutableState.update { it.copy(showLoading = false) }

        mutableEvents.emit(
            JaldeTiaPaymentEvent.RouteEvent(
                destination = RouteOnlinePayment(
                    url = safeUrl,
                )
            )
        )
    }

    /**
     * A method is auto-selected only when exactly one exists. A list of one gives that method. A
     * list of two, or a null list, gives null, which also clears any method picked earlier.
     */
    fun setPaymentMethods(method: List<GetPaymentMethodResponse>?) {
        mutableState.update { state ->
            state.copy(
                paymentMethodState = state.paymentMethodState.copy(
                    method = method,
                    loading = false,
                ),
                selectedPaymentMethod = method.takeIf { it?.size == 1 }?.first(),
            )
        }
    }

    suspend fun handleJaldeTiaPaymentResponse(data: PostJaldeTiaPaymentResponse?) {
        // The spinner stays up for one second before the receipt is saved and the route is
        // emitted. This pause also holds up the flow being collected in submitJaldeTiaPayment.
        delay(1000)

        mutableState.update {
            it.copy(showLoading = false)
        }

        // Unlike the GCash receipts, this one carries transactionId, date and referenceNo from the
        // response, plus dataLoadType. All of the response fields are null when the response data
        // is null.
        val jaldeTiaReceiptModel = JaldeTiaReceiptModel(
            amount = uiState.value.amount,
            mobileNo = uiState.value.mobileNo.orEmpty(),
            loadType = uiState.value.loadType.orEmpty(),
            paymentType = uiState.value.selectedPaymentMethod?.paymentMethod,
            product = uiState.value.product.orEmpty(),
            transactionId = data?.transactionId,
            dateTime = data?.date,
            referenceNo = data?.referenceNo,
            dataLoadType = uiState.value.dataLoadType
        )

        cache.saveJaldeTiaReceipt(jaldeTiaReceiptModel = jaldeTiaReceiptModel)

        // The route carries no arguments. The details it leads to are in the receipt saved just
        // above.
        mutableEvents.emit(
            JaldeTiaPaymentEvent.RouteEvent(
                destination = RouteJaldeTiaReceipt
            )
        )
    }

    /**
     * Params depend on the load type. A regular load sends amount, mobile number and the selected
     * method. A data load sends only mobile number and product, with no amount or payment method.
     */
    suspend fun submitJaldeTiaPayment() {
        // Declared without a value. Each branch that continues assigns it exactly once, and the
        // else branch returns, so it is always set before the request.
        val regularLoadModel: ProcessJaldeTiaParams
        val loadType = uiState.value.loadType
        // A null or unknown loadType falls through to the else branch. For null, the message reads
        // "Invalid load type: null!".
        if (loadType == JaldeTiaOption.RegularLoadOption.type) {
            // The amount is converted to an Int and then to text, so the request carries a whole
            // number as a string. A null amount stays null.
            val amount = uiState.value.amount?.toInt()?.toString()
            val loadType = uiState.value.loadType
            val mobileNo = uiState.value.mobileNo.padLeftTo11()
            val paymentMethod = uiState.value.selectedPaymentMethod?.paymentMethod

            regularLoadModel = ProcessJaldeTiaParams(
                amount = amount,
                loadType = loadType,
                mobileNo = mobileNo,
                paymentMethod = paymentMethod,
            )
        } else if (loadType == JaldeTiaOption.DataLoadOption.type) {
            val loadTypeVal = uiState.value.loadType
            val mobileNop = uiState.value.mobileNo.padLeftTo11()
            val product = uiState.value.product

            // Fields not named here take ProcessJaldeTiaParams' default values.
            regularLoadModel = ProcessJaldeTiaParams(
                loadType = loadTypeVal,
                mobileNo = mobileNop,
                product = product,
            )
        } else {
            // No request is made in this case. showError sets the message and clears the spinner
            // flag.
            showError("Invalid load type: $loadType!")
            return
        }
        repository.processJaldeTia(param = regularLoadModel).collect { response ->
            when (response) {
                is ApiResult.Loading -> {
                    mutableState.update {
                        it.copy(showLoading = true)
                    }
                }
                is ApiResult.Success -> {
                    handleJaldeTiaPaymentResponse(data = response.data?.data)
                }
                is ApiResult.ApiResultError -> {
                    showError(msg = response.data?.message)
                }
                else -> {
                    showError(msg = response.error?.message)
                }
            }
        }
    }

    /**
     * This is the shared failure exit for every request path. It clears showLoading and sets the
     * message in a single update.
     */
    fun showError(msg: String?) {
        mutableState.update {
            it.copy(
                showLoading = false,
                errorMessage = msg,
            )
        }
    }

    /**
     * The chosen method is read later as paymentMethod in the wallet request and as paymentType in
     * every receipt saved here. A later setPaymentMethods call can replace it.
     */
    fun selectPaymentMethod(method: GetPaymentMethodResponse) {
        mutableState.update { state ->
            state.copy(selectedPaymentMethod = method)
        }
    }
}
