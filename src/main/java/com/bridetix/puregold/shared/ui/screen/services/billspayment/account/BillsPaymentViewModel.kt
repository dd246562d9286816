/*
 * Drives a bills-payment screen by keeping one UI state flow and a separate list of biller input
 * fields, both filled from repository calls. Loading a biller's details, optionally prefilled from
 * a saved favorite, sets the ecard flag and minimum amount, then triggers a wallet balance fetch
 * through the internal callback flow. A Pay tap first checks the fields locally, then waits for
 * the wallet balance, checks the total against balance and minimum, and calls a validate endpoint.
 * The ecard flag picks the endpoint for validation and for both payment steps. Each payment result
 * saves a receipt to preferences and then emits a navigation event.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.cache.FavoriteBiller
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.model.params.billspayment.GetBillerDetailParams
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostECPayTransactionParams
import com.bridetix.puregold.shared.global.data.model.params.billspayment.ValidateBillPayDetailParams
import com.bridetix.puregold.shared.global.data.model.preferencemodel.BillsPayReceiptModel
import com.bridetix.puregold.shared.global.data.model.response.bills.BillFieldDetail
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillerDetailResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.PostBillsPaymentResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.PostPreProcessPaymentResponse
import com.bridetix.puregold.shared.global.data.model.response.bills.ValidateBillPayDetailResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GetWalletDetailsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTiaConfirmationPIN
import app.checkout.PaymentTransaction
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import app.pricing.parseAmount
import app.util.orZero
import app.util.BalanceParser.parseBalance
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class BillsPaymentViewModel(
    private val cache: BillsPreferences,
    private val accountRepository: AccountRepository,
    private val loginRepository: LoginRepository,
    private val repository: BillsRepository,
    private val paymentRepository: PaymentRepository,
    private val walletRepository: WalletRepository
) : ViewModel() {

    /**
     * Every change goes through update, so coroutines that run at the same time each apply their
     * read-modify-write to the latest state.
     */
    private val _uiState = MutableStateFlow(BillsPaymentAccountUIState())
    val uiStateFlow: StateFlow<BillsPaymentAccountUIState> = _uiState.asStateFlow()

    /**
     * Entries may be null. Index 0 is read as the first field and index 1 as the second
     * throughout, so code that builds receipts, favorites or validation params expects at least
     * two entries.
     */
    private val _billFields = MutableStateFlow<List<BillFieldDetail?>>(emptyList())
    val billFieldsFlow: StateFlow<List<BillFieldDetail?>> = _billFields.asStateFlow()

    /**
     * Holds the running favorite-lookup collector so loadCustomerAccount can cancel it before it
     * starts a new one.
     */
    private var customerAccountJob: Job? = null

    // ── Internal sealed-class channel ─────────────────────────────────────────
    private val callbackChannel = MutableSharedFlow<BillersCallbacks>(replay = 0)

    // Navigation channel
    private val navigationEventChannel = MutableSharedFlow<BillsPaymentEvent>()
    /**
     * This has no replay, so an event emitted while no screen is collecting is dropped.
     */
    val eventFlow: SharedFlow<BillsPaymentEvent> = navigationEventChannel.asSharedFlow()

    /**
     * The collector starts at construction, so the ProcessGetWalletBalance emitted at the end of
     * applyBillerDetail always finds a subscriber.
     */
    init {
        // Collect internal callbacks and react with side-effects
        viewModelScope.launch {
            callbackChannel.collect { callback ->
                when (callback) {
                    is BillersCallbacks.ProcessBillerDetails -> Unit
                    is BillersCallbacks.ProcessGetWalletBalance -> loadWalletBalance()
                }
            }
        }
    }

    // ── Public mutators ───────────────────────────────────────────────────────
    /** Fetches the available payment methods. */
    fun loadBillers() {
        // The collection is tied to the view model's lifetime and ends when the view model is
        // cleared.
        viewModelScope.launch { fetchPaymentMethods() }
    }

    /** Fetches the wallet balance. */
    fun loadWalletBalance() {
        viewModelScope.launch { fetchWalletBalance() }
    }

    fun onPayClicked() {
        // startValidation runs only when every field and the amount are non-empty. Otherwise
        // validateFields marks the errors and nothing is sent.
        validateFields { startValidation() }
    }

    fun onAmountChanged(raw: String?) {
        val cleaned = if (raw == ".") "0.00" else raw
        _uiState.update { s ->
            val serviceCharge = parseBalance(s.billerDetail?.serviceCharge)
            // Commas are stripped before parsing, and null or empty text counts as 0.0. For
            // example, "1,250.50" with a service charge parsing to 15.0 gives a totalAmount of
            // 1265.5. The stored amount keeps the text as typed.
            val typed = cleaned?.let { if (it.isNotEmpty()) it.replace(",", "").toDouble() else 0.0 } ?: 0.0
            s.copy(amount = cleaned, amountError = null, totalAmount = serviceCharge + typed)
        }
    }

    /**
     * index must lie within the current list. A null entry stays null, and the copy clears that
     * field's error message.
     */
    fun setFieldValue(index: Int, value: String) {
        val list = _billFields.value.toMutableList()
        list[index] = list[index]?.copy(value = value, errorMessage = null)
        // Publishing a new list makes the flow emit, and this restarts the latest favorite lookup
        // in loadCustomerAccount with the new first-field value.
        _billFields.value = list
    }

    /**
     * This runs inside the result collectors, so the one-second delay holds back handling of the
     * next result by that long.
     */
    suspend fun setDialogFlag() {
        _uiState.update { it.copy(showDialog = true) }
        delay(1000L)
    }

    /**
     * This is the shared end point for failed network results, and it hides the loading dialog as
     * it records the message.
     */
    fun showError(msg: String?) { _uiState.update { it.copy(showDialog = false, errorMessage = msg) } }

    fun clearError() { _uiState.update { it.copy(errorMessage = null) } }

    /**
     * This builds a receipt from current state with no transaction id, date or reference number,
     * and saves it before PaymentSuccess goes out.
     */
    fun emitReceipt() {
        viewModelScope.launch {
            val s = _uiState.value
            val receipt = BillsPayReceiptModel(
                amount = s.totalAmount,
                billerTag = s.billerDetail?.billerTag,
                biller = s.billerDetail?.description,
                firstField = _billFields.value[0]?.value,
                paymentMethod = s.paymentMethod?.description,
                secondField = _billFields.value[1]?.value,
                transactionId = null,
                dateTime = null,
                referenceNo = null,
            )
            cache.saveBillsPayReceipt(receipt)
            navigationEventChannel.emit(BillsPaymentEvent.PaymentSuccess)
        }
    }

    /**
     * This reads the stored account once, then saves a favorite record with the fixed id 1L, the
     * current biller tag and name, both field values and the typed amount with commas removed.
     */
    fun submitBillPayment() {
        viewModelScope.launch {
            val response = accountRepository.observeStoredCustomerAccount().first()
            val state = _uiState.value
            val description = state.billerDetail?.description
            val firstField = _billFields.value[0]?.value
            val secondField = _billFields.value[1]?.value
            val amount = state.amount?.replace(",", "").orZero().toDouble()
            val entityId = response?.entityId.toString()

            val favorite = FavoriteBiller(
                id = 1L,
                billerTAG = state.billerDetail?.billerTag,
                billerName = description,
                billerIcon = null,
                firstField = firstField,
                secondField = secondField,
                amount = amount,
                userId = entityId,
            )

            repository.saveFavoriteBiller(favorite)
        }
    }

    /**
     * This builds and saves the same record that submitBillPayment builds, from the same state.
     */
    fun updateFavorite() {
        viewModelScope.launch {
            val response = accountRepository.observeStoredCustomerAccount().first()
            val state = _uiState.value
            val description = state.billerDetail?.description
            val firstField = _billFields.value[0]?.value
            val secondField = _billFields.value[1]?.value
            val amount = state.amount?.replace(",", "").orZero().toDouble()
            val entityId = response?.entityId.toString()

            val favorite = FavoriteBiller(
                id = 1L,
                billerTAG = state.billerDetail?.billerTag,
                billerName = description,
                billerIcon = null,
                firstField = firstField,
                secondField = secondField,
                amount = amount,
                userId = entityId,
            )

            repository.saveFavoriteBiller(favorite)
        }
    }

    /** Deletes the saved favorite of this biller and account number (the one isAccountFound reports). */
    fun removeFavorite() {
        viewModelScope.launch {
            val account = accountRepository.observeStoredCustomerAccount().first()
            // The biller tag comes from preferences rather than billerDetail. Only the tag, first
            // field and user id are set, which matches the keys loadCustomerAccount uses to decide
            // isAccountFound.
            val favorite = FavoriteBiller(
                id = 1L,
                billerTAG = cache.observeBillsPayments().first(),
                billerName = null,
                billerIcon = null,
                firstField = _billFields.value[0]?.value,
                secondField = null,
                amount = null,
                userId = account?.entityId.toString(),
            )
            repository.toggleFavorite(favorite, null)
        }
    }

    /**
     * For non-ecard billers this calls postBillPaymentTransaction, and for ecard billers
     * postBillPayment. Success goes to handlePreProcessResponse, which navigates to PIN
     * confirmation.
     */
    fun startEcPayTransaction(referNo: String) {
        viewModelScope.launch {
            val param = PostECPayTransactionParams(partnerReferenceNo = referNo)
            val flow = if (!_uiState.value.isEcard) {
                repository.postBillPaymentTransaction(param)
            } else {
                repository.postBillPayment(param)
            }
            flow.collect { result ->
                when (result) {
                    is ApiResult.Success -> handlePreProcessResponse(result.data?.data)
                    is ApiResult.ApiResultError -> showError(result.data?.message)
                    is ApiResult.Loading -> setDialogFlag()
                    else -> showError(result.error?.message)
                }
            }
        }
    }

    /**
     * For non-ecard billers this calls payBill, and for ecard billers postECPayTransaction.
     * Success goes to handlePaymentResponse, which saves the full receipt and reports success.
     */
    fun startEcPayPayment(referNo: String) {
        viewModelScope.launch {
            val param = PostECPayTransactionParams(partnerReferenceNo = referNo)
            val flow = if (!_uiState.value.isEcard) {
                repository.payBill(param)
            } else {
                repository.postECPayTransaction(param)
            }
            flow.collect { result ->
                when (result) {
                    is ApiResult.Success -> handlePaymentResponse(result.data?.data)
                    is ApiResult.ApiResultError -> showError(result.data?.message)
                    is ApiResult.Loading -> setDialogFlag()
                    else -> showError(result.error?.message)
                }
            }
        }
    }

    fun setReferNo(value: String) { _uiState.update { it.copy(referNo = value) } }

    fun setPaymentMethod(value: GetPaymentMethodResponse) { _uiState.update { it.copy(paymentMethod = value) } }

    /**
     * Clearing isPending here ends the pending state that setPendingFlag set. This is how
     * biller-detail errors are shown.
     */
    fun setInputText(inputText: String?) { _uiState.update { it.copy(isPending = false, inputText = inputText) } }

    /**
     * With no id, the biller tag comes from preferences. Otherwise favoriteId must parse as a
     * Long, and that stored favorite supplies both the tag and the prefill values.
     */
    fun loadFavorite(favoriteId: String?) {
        viewModelScope.launch {
            if (favoriteId == null) {
                fetchBillerDetail()
            } else {
                val favorite = repository.observeBiller(favoriteId.toLong()).first()
                fetchBillerDetail(favorite)
            }
        }
    }

    /**
     * Called after each successful validation.
     */
    private fun loadCustomerAccount() {
        customerAccountJob?.cancel()
        customerAccountJob = viewModelScope.launch {
            // The tag and account are read once when the job starts, and every later re-query uses
            // these same values.
            val type    = cache.observeBillsPayments().first()
            val account = accountRepository.observeStoredCustomerAccount().first()
            // Collection never ends; each successful validation replaces the previous collector,
            // and every change to the fields list re-queries the saved billers by the first
            // field's value, replacing the previous query.
            _billFields.collectLatest { fieldList ->
                if (fieldList.isNotEmpty()) {
                    // Only a non-null first entry with a non-null value starts a query. Otherwise
                    // isAccountFound keeps whatever value it had before.
                    fieldList[0]?.value?.let { referenceNo ->
                        repository.observeBillersByCategory(
                            type = type ?: "",
                            customerTag = account?.entityId.toString(),
                            referenceNo = referenceNo
                        ).collect { favorite ->
                            _uiState.update { it.copy(isAccountFound = favorite != null) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any non-empty value passes, because no format or numeric check happens here.
     */
    private fun validateFields(onValid: () -> Unit) {
        val fields = _billFields.value.toMutableList()
        // A null entry counts as empty, because its value reads as null.
        val hasEmptyField = fields.any { it?.value.isNullOrEmpty() }
        val hasEmptyAmount = _uiState.value.amount.isNullOrEmpty()
        if (!hasEmptyField && !hasEmptyAmount) {
            onValid()
        } else {
            fields.indices.forEach { index ->
                if (fields[index]?.value.isNullOrEmpty()) {
                    // Only empty entries get a message, built from the entry's caption, for
                    // example "Please enter Account Number". Null entries stay null.
                    fields[index] = fields[index]?.copy(errorMessage = "Please enter ${fields[index]?.caption}")
                    _billFields.value = fields
                }
            }
            // This runs on every failed check, so an amount error left from an earlier attempt is
            // cleared once the amount is filled.
            _uiState.update { it.copy(amountError = if (hasEmptyAmount) "Please enter amount" else null) }
        }
    }

    private fun startValidation() {
        viewModelScope.launch {
            // A Pay tapped while the wallet balance is still loading waits for its answer.
            val state = _uiState.first { it.walletState.walletBalance != null || it.walletState.error != null }

            // totalAmount already includes the service charge that onAmountChanged added.
            val totalCharge  = parseBalance(state.totalAmount)
            // A failed wallet balance counts as zero, so any positive total then
            // reports insufficient balance.
            val walletBal    = state.walletState.walletBalance.orZero().toDouble()
            val minAmt       = state.minimumAmount

            // The checks run in order: non-positive total, then balance, then minimum. For
            // example, an EASYTRIP total of 40.0 with a balance of 100.0 fails only the minimum
            // check and shows "Minimum amount is 50.0".
            when {
                totalCharge <= 0 -> { showError("Invalid amount."); return@launch }
                totalCharge > walletBal -> { showError("Insufficient balance."); return@launch }
                minAmt != null && totalCharge < minAmt -> {
                    showError("Minimum amount is ${minAmt}"); return@launch
                }
            }

            val type          = cache.observeBillsPayments().first()
            val parsedAmount  = parseAmount(_uiState.value.amount)
            // The validate call sends the typed amount without the service charge, while the
            // checks above use the total.
            val amountDouble  = parsedAmount?.replace(",", "").orZero().toDouble()
            val paymentTrans  = _uiState.value.paymentMethod
            val firstField    = _billFields.value[0]?.value
            val paymentMethod = paymentTrans?.paymentMethod
            val secondField   = _billFields.value[1]?.value

            val param = ValidateBillPayDetailParams(
                amount        = amountDouble,
                billerTag     = type,
                firstField    = firstField,
                paymentMethod = paymentMethod,
                secondField   = secondField,
            )

            // The ecard flag set in applyBillerDetail decides which endpoint validates.
            val flow = if (!_uiState.value.isEcard) {
                repository.validateBillPayDetail(param = param)
            } else {
                repository.validateBillPayment(param = param)
            }
            // Success moves on to handleValidateResponse. Either error kind hides the dialog and
            // shows the message.
            flow.collect { result ->
                when (result) {
                    is ApiResult.Success -> handleValidateResponse(result.data?.data)
                    is ApiResult.ApiResultError -> showError(result.data?.message)
                    is ApiResult.Loading -> setDialogFlag()
                    else -> showError(result.error?.message)
                }
            }
        }
    }

    suspend fun fetchBillerDetail(favorite: FavoriteBiller? = null) {
        // A favorite's tag takes priority over the tag stored in preferences.
        val type  = favorite?.billerTAG ?: cache.observeBillsPayments().first()
        val param = GetBillerDetailParams(billerTag = type)
        // Loading marks the screen pending, and both error kinds replace inputText with the
        // message, which also clears pending.
        repository.getBillerDetail(param).collect { result ->
            when (result) {
                is ApiResult.Success -> applyBillerDetail(result.data?.data, favorite)
                is ApiResult.ApiResultError -> setInputText(result.data?.message)
                is ApiResult.Loading -> setPendingFlag()
                else -> setInputText(result.error?.message)
            }
        }
    }

    /**
     * The cast lets result.data?.data be read as the payment-method list. Success hands that list
     * to setBillFields, which writes paymentMethodState and leaves the bill fields list alone.
     */
    suspend fun fetchPaymentMethods() {
        (paymentRepository.getPaymentMethods(PaymentTransaction.BillsPayment) as Flow<ApiResult<BaseResponse<List<GetPaymentMethodResponse>>>>)
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> setBillFields(result.data?.data)
                    is ApiResult.ApiResultError -> setPaymentError(result.data?.message)
                    is ApiResult.Loading -> setBillerLoading()
                    else -> setPaymentError(result.error?.message)
                }
            }
    }

    suspend fun fetchWalletBalance() {
        val account = accountRepository.observeStoredCustomerAccount().first()
        // Both error branches store the same fixed message, which lets a waiting startValidation
        // go on.
        walletRepository.getWalletDetails(account?.kycTransactionId ?: "")
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> setWalletBalance(result.data?.data)
                    is ApiResult.ApiResultError -> showWalletError()
                    is ApiResult.Loading -> setWalletLoading()
                    else -> showWalletError()
                }
            }
    }

    suspend fun applyBillerDetail(response: GetBillerDetailResponse?, favorite: FavoriteBiller?) {
        // Only these two tags turn on the ecard endpoints used by validation and payment.
        val isEcard      = response?.billerTag == "RFID_ECARD" || response?.billerTag == "EASYTRIP"
        // These billers have a fixed minimum amount
        val minimumAmount = when (response?.billerTag) {
            "RFID_ECARD" -> 200.0
            "EASYTRIP"   -> 50.0
            else         -> null
        }
        _uiState.update {
            it.copy(
                isPending = false,
                isEcard = isEcard,
                minimumAmount = minimumAmount,
                billerDetail = response
            )
        }
        // The server's field list replaces the current list completely, and a missing list becomes
        // empty.
        _billFields.value = response?.fieldDetails ?: emptyList()

        if (favorite != null) {
            // The favorite's saved values are written into entries 0 and 1 of the list just
            // published. A missing saved value becomes an empty string.
            _billFields.value[0]?.value = favorite.firstField ?: ""
            _billFields.value[1]?.value = favorite.secondField ?: ""
        }
        // The init collector turns this into loadWalletBalance, so every successful biller load
        // also refreshes the wallet balance.
        callbackChannel.emit(BillersCallbacks.ProcessGetWalletBalance)
    }

    suspend fun setBillerLoading() {
        // This only sets loading. The later success or error handler clears it.
        _uiState.update { it.copy(paymentMethodState = it.paymentMethodState.copy(loading = true)) }
        delay(1000L)
    }

    suspend fun setWalletLoading() {
        _uiState.update { it.copy(walletState = it.walletState.copy(loading = true)) }
        delay(500L)
    }

    /**
     * Success for payment methods lands here, and it sets loading to false alongside the list.
     */
    fun setBillFields(fields: List<GetPaymentMethodResponse>?) {
        _uiState.update {
            it.copy(paymentMethodState = it.paymentMethodState.copy(loading = false, paymentMethods = fields))
        }
    }

    /**
     * The balance is stored as a string and the error is cleared. startValidation waits for this
     * field and converts it to Double.
     */
    fun setWalletBalance(response: GetWalletDetailsResponse?) {
        _uiState.update {
            it.copy(
                walletState = it.walletState.copy(
                    loading = false,
                    error = null,
                    walletBalance = response?.currentBalance.toString()
                )
            )
        }
    }

    suspend fun setPendingFlag() {
        _uiState.update { it.copy(isPending = true) }
        delay(1000L)
    }

    private fun setPaymentError(message: String?) {
        _uiState.update {
            it.copy(paymentMethodState = it.paymentMethodState.copy(loading = false, error = message))
        }
    }

    /**
     * Setting error, and not only loading, is what lets startValidation's wait end after a failed
     * fetch.
     */
    fun showWalletError() {
        _uiState.update {
            it.copy(
                walletState = it.walletState.copy(
                    loading = false,
                    error = "Failed to load wallet balance."
                )
            )
        }
    }

    /**
     * The partner reference is stored before ShowLoading goes out, so collectors of the event can
     * already read it from state. The favorite lookup restarts for the fields that were just
     * validated.
     */
    suspend fun handleValidateResponse(response: ValidateBillPayDetailResponse?) {
        _uiState.update { it.copy(showDialog = false, partnerReferenceNo = response?.partnerReferenceNo) }
        loadCustomerAccount()
        navigationEventChannel.emit(BillsPaymentEvent.ShowLoading)
    }

    /**
     * The receipt is saved with the server's transaction id, reference number and date before
     * PaymentSuccess is emitted.
     */
    suspend fun handlePaymentResponse(response: PostBillsPaymentResponse?) {
        val s = _uiState.value
        val receipt = BillsPayReceiptModel(
            amount = s.totalAmount,
            billerTag = s.billerDetail?.billerTag,
            biller = s.billerDetail?.description,
            firstField = _billFields.value[0]?.value,
            paymentMethod = s.paymentMethod?.description,
            secondField = _billFields.value[1]?.value,
            transactionId = response?.transactionId.toString(),
            referenceNo = response?.referenceNo,
            dateTime = response?.date
        )

        cache.saveBillsPayReceipt(receipt)
        _uiState.update { it.copy(showDialog = false) }
        navigationEventChannel.emit(BillsPaymentEvent.PaymentSuccess)
    }

    /**
     * The receipt is saved without transaction details, and a missing method description becomes
     * an empty string. Navigation then goes to PIN confirmation with the typed amount text, not
     * the total.
     */
    suspend fun handlePreProcessResponse(response: PostPreProcessPaymentResponse?) {
        val s = _uiState.value
        val receipt = BillsPayReceiptModel(
            amount = s.totalAmount,
            billerTag = s.billerDetail?.billerTag,
            biller = s.billerDetail?.description,
            firstField = _billFields.value[0]?.value,
            paymentMethod = s.paymentMethod?.description.orEmpty(),
            secondField = _billFields.value[1]?.value,
        )

        cache.saveBillsPayReceipt(receipt)
        _uiState.update { it.copy(showDialog = false) }
        val checkoutUrl = response?.checkoutUrl.orEmpty()
        navigationEventChannel.emit(
            BillsPaymentEvent.NavigateEvent(
                RouteJaldeTiaConfirmationPIN(
                    transaction = "Bills Payment",
                    amount = uiStateFlow.value.amount.orEmpty(),
                )
            )
        )
    }

}
