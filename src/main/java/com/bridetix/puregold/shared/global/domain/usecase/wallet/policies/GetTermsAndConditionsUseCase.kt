/*
 * Fetches the wallet terms and conditions once per collection and exposes them as a flow of UI
 * states. LoadingResult always comes first, followed by at most one outcome. On success the
 * response's data is mapped by WalletPolicyMapper and wrapped in AuthLoading. An API error carries
 * the response message, and other non-loading results carry their error's message.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.policies

import api.endpoints.ApiResult
import mapper.WalletPolicyMapper
import com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository
import state.AuthUiState
import state.UiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetTermsAndConditionsUseCase(
    private val walletRepo: AccountRepository
) {
    fun execute(): Flow<AuthUiState<UiMessage<Any?>>> = flow {
        try {
            emit(AuthUiState.LoadingResult)

            val result = walletRepo.getWalletTermsAndConditions()

            when (result) {
                is ApiResult.Success -> {
                    val resp = result.data
                    val uiData = WalletPolicyMapper.map(resp?.data)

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
            // Rethrowing cancellation keeps cancellation from being turned into an ErrorResult
            // emission.
            if (e is CancellationException) throw e
            e.printStackTrace()
            emit(AuthUiState.ErrorResult(UiMessage(message = e.message)))
        }
    }
}
