/*
 * Turns a signed transfer authorization into a stream of UI states: a loading state first, then at
 * most one outcome state. On success it records the transfer through the repository, then builds
 * transfer details from the response and the params. API errors, other results and thrown
 * exceptions each map to their own error state. Cancellation is rethrown so the collecting
 * coroutine can stop normally.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer

import api.endpoints.ApiResult
import request.AuthorizeRequest
import com.bridetix.puregold.shared.global.data.repository.wallet.transfer.TransferRepository
import mapper.TransferDetails
import model.TransferParams
import state.AuthUiState
import state.UiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AuthorizeTransferUseCase(
    private val transferRepo: TransferRepository
) {
    /**
     * reference goes into the request with the signature from params; mobileNo and amount are used
     * only for the local record and the details, with null treated as empty.
     */
    operator fun invoke(params: TransferParams.ValidateTransferParams,
                        reference: String?,
                        mobileNo: String?,
                        amount: String?
    ) : Flow<AuthUiState<UiMessage<Any?>>> = flow {
        emit(AuthUiState.LoadingResult)
        try {
            val request = AuthorizeRequest(
                signature = params.signature,
                reference = reference
            )
            val result = transferRepo.postValidateFundTransferOtp(request)
            when (result) {
                is ApiResult.Success -> {
                    // The insert runs before the details are emitted, so an exception here reaches
                    // the catch and the caller sees ErrorResult instead of the success state.
                    transferRepo.insertTransfer(name = params.recipientId.orEmpty(), mobileNumber = mobileNo.orEmpty(), amount = amount ?: "")
                    val response = result.data
                    val data = response?.data
                    val uiMessage = UiMessage(
                        data = TransferDetails.create(
                             data = data,
                             sourceAccount = params.sourceAccount,
                             targetAccount = params.recipientId,
                             targetBankCode = params.bankCode,
                             amount = amount ?: ""
                        ),
                        message = response?.message)
                    // Success is reported as AuthLoading carrying the details;
                    // SignedTransferUseCase treats this state as its signal to clear the stored
                    // signature.
                    emit(AuthUiState.AuthLoading(uiMessage))
                }
                is ApiResult.ApiResultError -> {
                    val uiMessage = UiMessage<Any>(message = result.data?.message)
                    emit(AuthUiState.AuthError(uiMessage))
                }
                is ApiResult.Loading -> {}
                else -> {
                    emit(AuthUiState.ErrorResult(UiMessage(message = result.error?.message)))
                }
            }
        } catch (e: Exception) {
            // Rethrowing keeps cancellation working instead of turning it into an emitted
            // ErrorResult.
            if (e is CancellationException) throw e
            e.printStackTrace()
            emit(AuthUiState.ErrorResult(UiMessage(message = e.message)))
        }
    }
}
