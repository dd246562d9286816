/*
 * Turns a PIN entry into a wallet-creation request and reports progress as a flow of auth UI
 * states. The flow checks the PIN locally, then waits for the first non-null stored login and
 * customer account, builds request params from them, and sends one request through the wallet
 * repository. After the initial loading state, every outcome, including a thrown exception, ends
 * with one final emitted state.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.registration

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.CreateWalletPinParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository as WalletAccountRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import state.AuthUiState
import state.UiMessage
import app.util.getAttributeValue
import app.util.parseDateString

class CreateWallet(
    private val accountRepo: AccountRepository,
    private val loginRepo: LoginRepository,
    private val walletRepo: WalletAccountRepository
) {
    fun createWallet(pin: String, confirmPin: String): Flow<AuthUiState<UiMessage<Any?>>> = flow {
        try {
            emit(AuthUiState.LoadingResult)
            // Only blankness is checked here; a non-blank PIN of any length passes on to the match
            // check.
            if (pin.isBlank()) {
                return@flow emit(AuthUiState.AuthError(UiMessage(message = "Please enter 6-Digit PIN")))
            }
            if (pin != confirmPin) {
                return@flow emit(AuthUiState.AuthError(UiMessage(message = "PIN does not match")))
            }
            // Each first() suspends until a non-null value is stored, so the flow stays in the
            // loading state until login and account data exist.
            val loginResponse = loginRepo.observeLogin().filterNotNull().first()
            val customerAccountResponse = this@CreateWallet.accountRepo.observeStoredCustomerAccount().filterNotNull().first()
            val userAttribute = loginResponse.userAttributes.orEmpty()
            val params = CreateWalletPinParams(
                birthday = customerAccountResponse.dateOfBirth?.parseDateString(),
                email = userAttribute.getAttributeValue("email") as String?,
                first_name = customerAccountResponse.firstName,
                last_name = customerAccountResponse.lastName,
                middle_name = customerAccountResponse.middleName,
                mobile_number = customerAccountResponse.mobileNumber,
                pin = pin,
                kyc_trx_id = customerAccountResponse.kycTransactionId
            )

            when (val resultWallet = walletRepo.createWalletPin(params)) {
                is ApiResult.Success -> {
                    // A successful call is reported as AuthLoading with an empty message, not as a
                    // separate success state.
                    emit(AuthUiState.AuthLoading(UiMessage()))
                }

                is ApiResult.ApiResultError -> {
                    // The error payload is cast to BaseResponse; a null payload leaves the emitted
                    // message null.
                    val error = resultWallet.data as BaseResponse<*>?
                    emit(
                        AuthUiState.AuthError(
                            UiMessage(
                                message = error?.message
                            )
                        )
                    )
                }

                else -> {
                    emit(AuthUiState.AuthError(UiMessage(message = resultWallet.error?.message)))
                }
            }

        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the collector still stops the flow
            // instead of turning into an error state.
            if (e is CancellationException) throw e
            e.printStackTrace()
            emit(AuthUiState.AuthError(UiMessage(message = e.message)))
        }
    }

}
