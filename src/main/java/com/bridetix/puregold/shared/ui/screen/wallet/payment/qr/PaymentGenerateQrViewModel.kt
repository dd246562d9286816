/*
 * Turns the repository's payment-code stream into one observable screen state. Collection starts
 * as soon as the view model is built. Each ApiResult emission is copied into the state, and fields
 * a branch does not touch keep their earlier values.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.payment.qr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GeneratePWalletPaymentCodeResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class PaymentGenerateQrViewModel(private val repository: WalletRepository): ViewModel() {
    private val uiStateFlow = MutableStateFlow(PaymentGenerateQrUIState())
    val uiState = uiStateFlow.asStateFlow()

    init {
        observeGenerateQrState()
    }

    fun observeGenerateQrState() {
        viewModelScope.launch {
            repository.generatePaymentCode().collect {
                handleResource(resource = it)
            }
        }
    }

    private suspend fun handleResource(resource: ApiResult<BaseResponse<GeneratePWalletPaymentCodeResponse>>) {
        when (resource) {
            is ApiResult.Loading -> {
                uiStateFlow.update { it.copy(loadingQrCode = true) }
            }
            is ApiResult.Success -> {
                // Keeps the loading state for at least one more second. This suspends the
                // collector, so later emissions wait behind it.
                delay(1000)
                val data = resource.data
                // A missing response or reference becomes an empty string, so a success always
                // leaves referenceNo non-null.
                val referenceNo = data?.data?.referenceNo ?: ""

                uiStateFlow.update {
                    it.copy(loadingQrCode = false, referenceNo = referenceNo, errorMessage = null)
                }
            }
            is ApiResult.ApiResultError -> {
                // The message comes from the error response. referenceNo is not reset, so a code
                // from an earlier success stays visible.
                val errorResource = resource.data
                uiStateFlow.update {
                    it.copy(loadingQrCode = false, errorMessage = errorResource?.message)
                }
            }

            else -> {
                uiStateFlow.update {
                    // Every other result kind takes its message from resource.error, which may be
                    // null.
                    it.copy(loadingQrCode = false, errorMessage = resource.error?.message)
                }
            }
        }
    }
}
