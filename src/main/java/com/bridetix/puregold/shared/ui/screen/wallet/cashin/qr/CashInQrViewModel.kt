/*
 * Requests a top-up code and turns the streamed result into one observable UI state.
 * requestTopUpCode records the amount and reads the stored account once for its wallet ID. It then
 * feeds the repository's result flow to TopUpCodeCollector, which maps loading, success and error
 * onto the state. resetState clears only the error message, so the code details stay.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.cashin.qr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.formatDateTime
import com.bridetix.puregold.shared.global.data.model.params.wallet.GenerateTopUpCodeParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GenerateTopUpCodeResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CashInQrViewModel(
    private val walletRepository: WalletRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Written only through update, which applies each copy atomically so concurrent emissions
     * don't drop each other's fields.
     */
    private val _state = MutableStateFlow(CashInQrUIState())
    val state = _state.asStateFlow()

    /** Clears the last code error message. */
    fun resetState() {
        _state.update {
            it.copy(codeErrorMessage = null)
        }
    }

    /**
     * Each call starts its own coroutine in viewModelScope, so a later call doesn't cancel an
     * earlier one, and all of them end when the ViewModel is cleared.
     */
    fun requestTopUpCode(amount: String, paymentMethod: String, denomination: String) {
        viewModelScope.launch {
            // Stored before the request so the amount can show while the code loads.
            _state.update { it.copy(amount = amount) }

            // Suspends until the stored account flow emits once; a null account leaves walletID
            // null in the params.
            val accountDeferred = async { accountRepository.observeStoredCustomerAccount().first() }
            val account = accountDeferred.await()
            launch {
                val params = GenerateTopUpCodeParams(
                    amount = amount,
                    denomination = denomination,
                    paymentMethod = paymentMethod,
                    walletID = account?.walletId
                )

                walletRepository.generateTopUpCode(params = params)
                    .collect(TopUpCodeCollector())
            }
        }
    }

    private inner class TopUpCodeCollector : FlowCollector<ApiResult<BaseResponse<GenerateTopUpCodeResponse>>> {
        override suspend fun emit(value: ApiResult<BaseResponse<GenerateTopUpCodeResponse>>) {
            // Success clears loading and fills the code fields; both error branches clear loading
            // and leave any earlier code fields as they were.
            when (value) {
                is ApiResult.Loading -> _state.update { it.copy(loadingCode = true) }
                is ApiResult.Success -> {
                    // The response body or its data may be null; each field then stays null,
                    // except barCode, which becomes an empty string.
                    val request = value.data?.data
                    val topupCode = request?.topupCode
                    val referenceCode = request?.referenceNumber
                    val expiryDate = request?.expiryDate

                    _state.update {
                        it.copy(
                            loadingCode = false,
                            validUntilDate = expiryDate?.let { date -> formatDateTime(date) },
                            referenceNo = referenceCode,
                            barCode = topupCode.orEmpty()
                        )
                    }
                }

                is ApiResult.ApiResultError -> {
                    _state.update { it.copy(loadingCode = false, codeErrorMessage = value.data?.message) }
                }

                else -> {
                    // Other results take the message from their error object instead of from a
                    // response body.
                    _state.update { it.copy(loadingCode = false, codeErrorMessage = value.error?.message) }
                }
            }
        }
    }

}
