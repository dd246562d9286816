/*
 * Runs the checks for a wallet-to-wallet transfer as a cold flow of UI states, ending in a remote
 * recipient lookup. Each collection first emits a loading state, then reads the stored customer
 * account and wallet details. It then checks, in fixed order, self-transfer, wallet status and
 * balance, and only then calls the recipient validation endpoint. The first failing check emits
 * one error state and ends the flow. On success it emits the mapped recipient and passes the
 * reference number to the caller's callback.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer

import api.endpoints.ApiResult
import app.util.BalanceParser
import app.util.orZero
import app.util.padLeftTo11
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.transfer.TransferRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import mapper.TransferMapper
import model.TransferParams
import response.PostValidateRecipientMobileNoResponse as RecipientData
import wallet.WalletTransfer.TransferRecipient
import request.PostValidateRecipientMobileNoRequest
import state.AuthUiState
import state.UiMessage
import transfersupport.TransferValidator

class WalletTransferUseCase(
    private val accountRepo: AccountRepository,
    private val walletRepo: com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository,
    private val validator: TransferValidator,
    private val transferRepo: TransferRepository
) {
    /**
     * Nothing runs until the returned flow is collected, and each collection repeats the reads and
     * the network call.
     */
    fun sendTransfer(
        params: TransferParams.SendTransferParams,
        onSuccess: (String) -> Unit
    ): Flow<AuthUiState<UiMessage<TransferRecipient>>> = flow {
        try {
            emit(AuthUiState.LoadingResult)

            // Suspends until a non-null customer account has been stored. If the stored value is
            // not a GetCustomerAccountResponse, the cast throws and the catch block emits
            // InternalError.
            val customerLocal = accountRepo.observeStoredCustomerAccount().filterNotNull().first()
            val customerAccount = customerLocal as GetCustomerAccountResponse
            val customerMobileNo = customerAccount.mobileNumber.orEmpty()

            // Wallet details may be absent. A null value goes to the validator, whose status
            // decides whether the transfer continues.
            val walletLocal = walletRepo.getAccountEvents().firstOrNull()
            val pWalletDetails = walletLocal as PWalletDetailsModel?
            val walletStatus = validator.validateWallet(pWalletDetails)

            val mobileNo = params.mobileNo
            val amount = params.amount

            // Plain string equality on the unpadded numbers, checked before any wallet rule, so a
            // self-transfer always reports InvalidRecipient.
            if (mobileNo == customerMobileNo) {
                emit(
                    AuthUiState.AuthError(
                        (UiMessage(message = ValidationResult.InvalidRecipient.description))
                    )
                )
                return@flow
            }

            if (walletStatus == TransferValidator.WalletStatus.WALLET_NOT_FOUND) {
                emit(
                    AuthUiState.AuthError(
                        UiMessage(message = ValidationResult.InternalError.description)
                    )
                )
                return@flow
            }

            if (walletStatus == TransferValidator.WalletStatus.UNVERIFIED_WALLET) {
                emit(
                    AuthUiState.AuthError(
                        UiMessage(message = ValidationResult.UnverifiedWallet.description)
                    )
                )
                return@flow
            }

            if (walletStatus == TransferValidator.WalletStatus.INACTIVE_WALLET) {
                emit(
                    AuthUiState.AuthError(
                        UiMessage(message = ValidationResult.InactiveWallet.description)
                    )
                )
                return@flow
            }

            // A null amount counts as zero. The comparison is strict, so an amount of 300 against
            // a balance of 300 passes, while 300.01 fails.
            val inputAmount = amount.orZero().toDouble()
            val currentBalance = BalanceParser.parseBalance(pWalletDetails?.currentBalance)

            if (inputAmount > currentBalance) {
                emit(
                    AuthUiState.AuthError(
                        UiMessage(message = ValidationResult.InsufficientBalance.description)
                    )
                )
                return@flow
            }

            // Only the remote request uses the padded number; the mapper further down receives the
            // number as entered.
            val paddedMobileNo = mobileNo.padLeftTo11()

            val request = PostValidateRecipientMobileNoRequest(
                mobileNumber = paddedMobileNo
            )

            val apiResult = transferRepo.postValidateRecipientMobileNo(request)

            // An ApiResultError means the lookup answered but found no recipient, shown as an
            // AuthError. Any other non-success result is a generic ErrorResult.
            if (apiResult !is ApiResult.Success)  {
                if (apiResult is ApiResult.ApiResultError) {
                    emit(
                        AuthUiState.AuthError(
                            UiMessage(message = ValidationResult.NoRecipientFound.description)
                        )
                    )
                } else {
                    emit(
                        AuthUiState.ErrorResult(
                            UiMessage(message = ValidationResult.InternalError.description)
                        )
                    )
                }
                return@flow
            }
            val result = apiResult.data as BaseResponse<RecipientData>?
            val recipientData = result?.data
            // A success response with no body or no data still counts as success, with a null
            // recipient.
            val recipient = if (result != null && recipientData != null) {
                TransferMapper.toRecipient(recipientData, amount, mobileNo)
            } else {
                null
            }

            val uiMessage = UiMessage<TransferRecipient>(
                recipient,
                ValidationResult.Success().description
            )

            // The success state goes out as AuthLoading carrying the recipient and the Success
            // description.
            emit(AuthUiState.AuthLoading(uiMessage))

            // Runs only after the emit above returns, that is, after the collector has handled the
            // success state. It receives an empty string when no reference number came back.
            onSuccess(recipientData?.referenceNumber.orEmpty())

        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the collector ends the flow instead of
            // emitting an error.
            if (e is CancellationException) throw e
            e.printStackTrace()
            emit(
                AuthUiState.ErrorResult(
                    UiMessage(message = ValidationResult.InternalError.description)
                )
            )
        }
    }


    /**
     * Each case's description is the text placed in the emitted UiMessage. This flow reads only
     * the description; the recipient field of Success is never filled here.
     */
    sealed class ValidationResult(val description: String) {
        data class Success(
            val recipient: TransferRecipient? = null,
        ) : ValidationResult("Validated")

        data object UnverifiedWallet :
            ValidationResult("Unverified P-Wallet.")
        data object InactiveWallet :
            ValidationResult("Inactive P-Wallet.")

        data object InvalidRecipient :
            ValidationResult("You cannot send a transfer to your own account. Please enter a different recipient.")

        data object NoRecipientFound :
            ValidationResult("The mobile number you entered is not registered. Please check the number and try again.")

        data object InsufficientBalance :
            ValidationResult("Your wallet has insufficient balance. Please top up to proceed.")

        data object InternalError :
            ValidationResult("Something went wrong.")
    }
}
