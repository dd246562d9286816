/*
 * Drives a three-step signed transfer, sending each TransferParams subtype to one of three use
 * cases and keeping the values later steps need in mutable fields. SendTransferParams stores the
 * amount and mobile number and captures the signature the first step reports.
 * InitializeTransferParams sends that signature as the reference and replaces it with the
 * reference returned. ValidateTransferParams authorizes with that value and clears it once
 * authorization succeeds.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer

import model.TransferParams
import state.AuthUiState
import state.UiMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class SignedTransferUseCase(
    private val validateUseCase: WalletTransferUseCase,
    private val initializeUseCase: InitializeTransferUseCase,
    private val authorizeUseCase: AuthorizeTransferUseCase)
{
    /**
     * Null until the send step's callback fires and again after authorization succeeds; the steps
     * must run in order on the same instance.
     */
    private var signature: String? = null
    private var amount: String? = null
    private var mobileNo: String? = null // Recipient mobile number

    operator fun invoke(params: TransferParams): Flow<AuthUiState<UiMessage<Any?>>> {
        return when (params) {
            is TransferParams.SendTransferParams -> {
                amount = params.amount
                mobileNo = params.mobileNo
                validateUseCase.sendTransfer(params) {
                    signature = it
                    println("Signature 1 has been set")
                }
            }
            is TransferParams.InitializeTransferParams -> {
                // Throws when invoke is called, not inside the returned flow.
                val currentSignature = signature ?: throw IllegalStateException("Missing signature. Run Validate first.")
                initializeUseCase(currentSignature, amount) {
                    signature = it
                    println("Signature 2 has been set")
                }
            }
            is TransferParams.ValidateTransferParams -> {
                val currentSignature = signature ?: throw IllegalStateException("Missing signature. Run Initialize first.")
                authorizeUseCase(params, currentSignature, mobileNo, amount)
                    .onEach {
                        if (it is AuthUiState.AuthLoading) {
                            signature = null
                            println("Signature 2 has been cleared")
                        }
                    }
            }
        }
    }
}
