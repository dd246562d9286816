/*
 * Turns a PIN change request into a cold flow of auth UI states. A blank PIN is rejected locally,
 * any other PIN goes to the repository and its result becomes an emitted state, and thrown
 * exceptions become an error state.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.update

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.wallet.ChangeWalletPINParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository
import state.AuthUiState
import state.UiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChangeWalletPinUseCase(
    private val walletRepo: AccountRepository
) {
    /**
     * Nothing runs until the flow is collected, and a blank PIN emits its error and ends before
     * the repository is called.
     */
    fun changePin(pin: String): Flow<AuthUiState<UiMessage<Any?>>> = flow {
        try {
            if (pin.isBlank()) {
                emit(
                    AuthUiState.AuthError(
                        UiMessage(message = "Please enter 6-Digit PIN")
                    )
                )
                return@flow
            }
            val params = ChangeWalletPINParams(
                pin = pin
            )
            // Success maps to AuthLoading with an empty message, an API error takes its message
            // from the response body, and any other result takes the message of its error.
            when (val result = walletRepo.changeWalletPin(params)) {
                is ApiResult.Success -> emit(
                    AuthUiState.AuthLoading(
                        UiMessage()
                    )
                )

                is ApiResult.ApiResultError -> {
                    val response = result.data as BaseResponse<*>?
                    emit(AuthUiState.AuthError(UiMessage(message = response?.message)))
                }

                else -> emit(AuthUiState.AuthError(UiMessage(message = result.error?.message)))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled collector is not reported as an error
            // state.
            if (e is CancellationException) throw e
            e.printStackTrace()
            emit(AuthUiState.AuthError(UiMessage(message = e.message)))
        }
    }
}
