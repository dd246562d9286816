/*
 * Requests the fund transfer OTP for an amount and reports progress as UI states. It emits a
 * loading state and rejects a null or empty amount before any network call. Otherwise it strips
 * commas and sends the request through the repository. On success the reference returned by the
 * server is handed to onSuccess, which SignedTransferUseCase uses to replace its stored signature.
 * Errors map to AuthError or ErrorResult as in the authorize step.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer

import api.endpoints.ApiResult
import request.InitializeRequest
import com.bridetix.puregold.shared.global.data.repository.wallet.transfer.TransferRepository
import state.AuthUiState
import state.UiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InitializeTransferUseCase(
    private val repository: TransferRepository
) {
    operator fun invoke(
        reference: String?,
        amount: String?,
        onSuccess: (String) -> Unit //reference value
    )  : Flow<AuthUiState<UiMessage<Any?>>> = flow {
        emit(AuthUiState.LoadingResult)
        try {
            // A missing amount ends the flow with AuthError right after LoadingResult, and the
            // repository is never called.
            if (amount.isNullOrEmpty()) {
                val uiMessage = UiMessage<Any>(message = "Failed to process transaction. Amount is empty.")
                emit(AuthUiState.AuthError(uiMessage))
                return@flow
            }
            // Only commas are removed, so "1,250.00" becomes "1250.00"; the shadowing value is
            // non-null because of the check above.
            val amount = amount.replace(",","")
            val request = InitializeRequest(
                amount = amount,
                reference = reference)
            val result = repository.sendFundTransferOtp(request)
            when(result) {
                is ApiResult.Success -> {
                    val response = result.data
                    val uiMessage = UiMessage<Any>(message = response?.message)
                    emit(AuthUiState.AuthLoading(uiMessage))
                    val data = response?.data
                    // emit waits for the collector, so onSuccess runs only after the AuthLoading
                    // state has been handled.
                    onSuccess.invoke(data?.reference ?: "")
                }
                is ApiResult.ApiResultError -> {
                    val uiMessage = UiMessage<Any>(message = result.data?.message)
                    emit(AuthUiState.AuthError(uiMessage))
                }
                is ApiResult.Loading -> {
                    //do nothing
                }
                else -> {
                    val uiMessage = UiMessage<Any>(message = result.error?.message)
                    emit(AuthUiState.ErrorResult(uiMessage))
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            emit(AuthUiState.ErrorResult(UiMessage(message = e.message)))
        }
    }
}
