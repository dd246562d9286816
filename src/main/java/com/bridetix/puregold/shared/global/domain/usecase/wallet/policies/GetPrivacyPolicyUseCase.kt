/*
 * Fetches the wallet privacy policy once per collection and reports it as a flow of UI states.
 * LoadingResult is always emitted first, then at most one outcome. On success the response's data
 * goes through WalletBalanceMapper into AuthLoading. An API error carries the server's message,
 * and any other non-loading result carries its error's message.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.policies

import api.endpoints.ApiResult
import mapper.WalletBalanceMapper
import com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository
import state.AuthUiState
import state.UiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPrivacyPolicyUseCase(
    private val walletRepo: AccountRepository
) {
    fun execute(): Flow<AuthUiState<UiMessage<Any?>>> = flow {
        try {
            emit(AuthUiState.LoadingResult)

            val result = walletRepo.getWalletPrivacyPolicy()

            when (result) {
                is ApiResult.Success -> {
                    val resp = result.data
                    val uiData = WalletBalanceMapper.map(resp?.data)

                    emit(AuthUiState.AuthLoading(UiMessage(uiData)))
                }

                is ApiResult.ApiResultError -> {
                    val resp = result.data
                    emit(AuthUiState.ErrorResult(UiMessage(message = resp?.message)))
                }

                is ApiResult.Loading -> { /* idle */ }

                else -> {
                    val e = result.error
                    emit(AuthUiState.ErrorResult(UiMessage(message = e?.message)))
                }
            }

        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled collector stops here rather than receiving
            // an error state.
            if (e is CancellationException) throw e
            e.printStackTrace()
            emit(AuthUiState.ErrorResult(UiMessage(message = e.message)))
        }
    }
}
