/*
 * Drives a QR-based merchant payment screen by keeping one PaymentViaQrUIState in a StateFlow that
 * every handler changes through copy. A scan reads the stored account and login, looks up the
 * merchant for the scanned code and, on success, starts a wallet-details fetch keyed by the KYC
 * transaction id the scan just stored. Typed amounts are cleaned, parsed and checked against the
 * fetched balance to enable confirmation, and submitPayment sends the stored amount with the
 * merchant code. Lookup and wallet failures land in merchantError, while payment failures land in
 * errorMessage.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.BalanceParser
import app.util.getAttributeValue
import com.bridetix.puregold.shared.global.data.model.params.wallet.PostProcessMerchantPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.wallet.PostRetrieveMerchantNameParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GetWalletDetailsResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.PostProcessMerchantPaymentResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.PostRetrieveMerchantNameResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

class PaymentViewModel(
    private val accountRepository: AccountRepository,
    private val loginRepository: LoginRepository,
    private val repository: WalletRepository
) : ViewModel() {
    /**
     * Only this class writes the state, and each write goes through update with copy so concurrent
     * collectors never lose each other's fields.
     */
    private val uiState = MutableStateFlow(PaymentViaQrUIState()) 

    val state:
        StateFlow<PaymentViaQrUIState> = uiState.asStateFlow() 

    /**
     * Reads kycTransactionID from the current state, so it must run after onQrScanned has stored
     * the account data.
     */
    private fun fetchWalletDetails() {
        viewModelScope.launch {
            repository.getWalletDetails(
                kycId = uiState.value.kycTransactionID ?: ""
            ).collect { state ->
                when (state) {
                    is ApiResult.Success -> {
                        // The payload is cast to a nullable BaseResponse, so a missing body or
                        // data clears walletId and walletBalance instead of throwing.
                        val body = state.data as BaseResponse<*>?
                        val wallet = body?.data as GetWalletDetailsResponse?
                        uiState.update {
                            it.copy(
                                loadingMerchant = false,
                                walletId = wallet?.walletId,
                                walletBalance = wallet?.currentBalance
                            )
                        }
                    }
                    is ApiResult.Loading ->
                        uiState.update { it.copy(loadingMerchant = true) }
                    is ApiResult.ApiResultError -> {
                        val body = state.data as BaseResponse<*>?
                        setWalletError(body?.message)
                    }
                    else ->
                        setWalletError(state.error?.message)
                }
            }
        }
    }

    /**
     * Shared by the merchant lookup and the wallet fetch, so a failure in either ends the same
     * loadingMerchant spinner.
     */
    private fun setWalletError(message: String?) {
        uiState.update {
            it.copy(
                loadingMerchant = false,
                merchantError = message
            )
        }
    }

    /**
     * Payment failures use showLoading and errorMessage, which are separate from the merchant
     * flags, so a failed payment leaves the merchant section as it was.
     */
    private fun setPaymentError(message: String?) {
        uiState.update {
            it.copy(
                showLoading = false,
                errorMessage = message
            )
        }
    }

    /**
     * Setting paymentSucceed makes the success dialog show; dismissDialog clears it but keeps
     * referenceNo.
     */
    private fun applyPaymentReference(response: PostProcessMerchantPaymentResponse?) {
        uiState.update {
            it.copy(
                showLoading = false,
                paymentSucceed = true,
                referenceNo = response?.referenceNo
            )
        }
    }

    /**
     * Example: a parsed balance of 500 and an amount of 600 set "Insufficient wallet balance." and
     * disable confirmation; 400 clears the error and enables it.
     */
    private fun validateBalance() {
        val balance = BalanceParser.orZero(uiState.value.walletBalance)
        val amount = BalanceParser.orZero(uiState.value.paymentAmount)
        // The raw nullable amount is kept so an empty or unparseable entry disables confirmation
        // even when the comparison passes.
        val amountVal = uiState.value.paymentAmount

        uiState.update {
            it.copy(
                paymentAmountError =
                    if (balance < amount) "Insufficient wallet balance." else null,
                enableConfirmPayment =
                    amountVal != null && balance >= amount
            )
        }
    }

    fun dismissDialog() {
        uiState.update { it.copy(paymentSucceed = false) }
    }

    /* =======================
     * Events
     * ======================*/

    fun onQrScanned(qrCode: String) {
        // The account and login reads run concurrently, and the merchant lookup waits until both
        // have been written into the state.
        viewModelScope.launch {

            // Fetch account & login in parallel
            val accountDeferred = async {
                // first takes the single current stored value rather than following later changes.
                accountRepository.observeStoredCustomerAccount().first()
            }

            val loginDeferred = async {
                loginRepository.observeLogin().first()
            }

            val account =
                accountDeferred.await() as GetCustomerAccountResponse?

            val login =
                loginDeferred.await() as LoginResponse?

            val userAttributes =
                login?.userAttributes ?: emptyList()

            // The email comes from the login's user attributes and stays null when there is no
            // login or no such attribute.
            val email =
                userAttributes.getAttributeValue(
                    "email"
                )?.toString()

            // kycTransactionID must be stored here, before the lookup, because fetchWalletDetails
            // reads it from the state.
            uiState.update {
                it.copy(
                    walletId = account?.walletId,
                    kycTransactionID = account?.kycTransactionId,
                    email = email
                )
            }

            coroutineScope {
                repository.retrieveMerchantName(
                    PostRetrieveMerchantNameParams(
                        partnerCode = qrCode
                    )
                ).collect { state ->
                    when (state) {
                        is ApiResult.Success -> {
                            // Starts a separate coroutine, so the merchant name below can be
                            // applied before the wallet result arrives.
                            fetchWalletDetails()

                            val body = state.data as BaseResponse<*>?
                            val merchantName =
                                (body?.data as PostRetrieveMerchantNameResponse?)
                                    ?.merchantName

                            // The scanned code itself becomes merchantId, which submitPayment
                            // later sends as partnerCode.
                            uiState.update {
                                it.copy(
                                    merchantId = qrCode,
                                    merchant = merchantName
                                )
                            }
                        }
                        is ApiResult.ApiResultError -> {
                            // An API error takes its message from the response body; other
                            // failures use the carried exception's message.
                            val body = state.data as BaseResponse<*>?
                            setWalletError(body?.message)
                        }
                        is ApiResult.Loading ->
                            uiState.update { it.copy(loadingMerchant = true) }
                        else ->
                            setWalletError(state.error?.message)
                    }
                }
            }
        }
    }

    /**
     * Clears only the payment error; merchantError has no matching reset in this class.
     */
    fun dismissAlert() {
        uiState.update {
            it.copy(
                errorMessage = null
            )
        }
    }

    /**
     * Handles payment amount input validation
     */
    fun onAmountChanged(value: String) {
        // Thousands separators are removed first, so "1,250.50" parses to 1250.5; blank or
        // unparseable input becomes null.
        val raw = value.replace(",", "")

        // The amount is written before validateBalance runs because that method reads it back from
        // the state.
        uiState.update {
            it.copy(
                paymentAmount = if (raw.isNotBlank()) raw.toDoubleOrNull() else null
            )
        }

        // Validation: ensure wallet balance is sufficient
        validateBalance()
    }

    /**
     * Sends whatever amount and merchantId are in the state at call time; the flow's Loading,
     * success and error states drive showLoading.
     */
    fun submitPayment() {
        viewModelScope.launch {
            repository.processMerchantPayment(
                PostProcessMerchantPaymentParams(
                    amount = uiState.value.paymentAmount.toString(),
                    partnerCode = uiState.value.merchantId
                )
            ).collect { state ->
                when (state) {
                    is ApiResult.Success -> {
                        // A null data payload still counts as success, and referenceNo is then
                        // null.
                        val body = state.data as BaseResponse<*>?
                        val data =
                            body?.data as PostProcessMerchantPaymentResponse?
                        applyPaymentReference(data)
                    }
                    is ApiResult.Loading ->
                        uiState.update { it.copy(showLoading = true) }
                    is ApiResult.ApiResultError -> {
                        val body = state.data as BaseResponse<*>?
                        setPaymentError(body?.message)
                    }
                    else ->
                        setPaymentError(state.error?.message)
                }
            }
        }
    }
}
