/*
 * Runs a PIN check as a cold flow of authentication UI states. Each collection reads the login and
 * the stored customer account once, builds the request from the e-mail attribute and wallet id,
 * and calls the wallet repository. The ApiResult becomes one emitted state: AuthLoading on
 * success, AuthError otherwise. Any other exception also ends as an AuthError, except
 * cancellation.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.auth

import api.endpoints.ApiResult
import app.util.getAttributeValue
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.params.wallet.AuthenticatePINParams
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository as WalletAccountRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import state.AuthUiState
import state.UiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class AuthenticatePinUseCase(
    private val accountRepo: AccountRepository,
    private val loginRepo: LoginRepository,
    private val walletRepo: WalletAccountRepository
) {

    // Checks the PIN against the wallet using the signed-in user's e-mail and wallet id.
    fun authenticatePin(pin: String): Flow<AuthUiState<UiMessage<Any?>>> =
        flow {

            try {
                // first() takes a single emission, so later login changes are not observed.
                val loginEntity = loginRepo.observeLogin().first()

                // With no login, the attribute list is empty and the e-mail below becomes null.
                val userAttributes = loginEntity?.userAttributes ?: emptyList()

                val email = userAttributes.getAttributeValue("email") as String?

                val accountEntity = accountRepo.observeStoredCustomerAccount().first()

                // With no stored account, the PIN request is still sent, using an empty wallet id.
                val walletId = accountEntity?.walletId.orEmpty()
                val params = AuthenticatePINParams(email = email, pin = pin, walletId = walletId)

                val pinResult = walletRepo.authenticatePin(params)
                when (pinResult) {
                    is ApiResult.Success -> {
                        emit(AuthUiState.AuthLoading(UiMessage()))
                    }

                    is ApiResult.ApiResultError -> {
                        // The error body is cast as a nullable BaseResponse, so a missing body
                        // yields a null message.
                        val baseResponse = pinResult.data as BaseResponse<*>?
                        emit(AuthUiState.AuthError(UiMessage(message = baseResponse?.message)))
                    }

                    else -> {
                        emit(
                            AuthUiState.AuthError(UiMessage(message = pinResult.error?.message))

                        )
                    }
                }

            } catch (e: Exception) {
                // Rethrowing keeps coroutine cancellation from being turned into an error state.
                if (e is CancellationException) throw e
                e.printStackTrace()
                emit(AuthUiState.AuthError(UiMessage(message = e.message)))
            }
        }
}
