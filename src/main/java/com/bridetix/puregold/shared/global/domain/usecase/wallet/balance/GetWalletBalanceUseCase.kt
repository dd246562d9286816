/*
 * Turns the repository's stream of account events into a stream of UI states that each carry a
 * BalanceState. execute returns a cold flow; every collector starts its own collection of
 * getAccountEvents and receives one state per event. The wallet status and eKYC status fields
 * choose the outcome. Only the verified case carries a balance, and it is wrapped in AuthLoading.
 * The other cases are wrapped in AuthError. Any non-cancellation exception ends the flow with a
 * single ErrorResult.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.balance

import app.util.BalanceParser
import com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository
import state.AuthUiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetWalletBalanceUseCase(
    private val walletRepo: AccountRepository
) {

    /**
     * label is a display text kept apart from toString, so logs show the short form such as
     * "Unverified" while label holds "UNVERIFIED".
     */
    sealed class BalanceState(val label: String) {
        data class VerifiedState(val balance: String) :
            BalanceState("VERIFIED") {
            override fun toString(): String = "Verified(balance=$balance)"
        }

        data object UnverifiedState :
            BalanceState("UNVERIFIED") {
            override fun toString(): String = "Unverified"
        }

        data object InactiveState :
            BalanceState("Inactive") {
            override fun toString(): String = "Inactive"
        }

        data object ErrorState :
            BalanceState("Something Went Wrong") {
            override fun toString(): String = "Error"
        }
    }
    fun execute(): Flow<AuthUiState<BalanceState>> = flow {
        try {
            walletRepo.getAccountEvents().collect { model ->
                // No stored wallet details
                if (model == null) {
                    emit(AuthUiState.AuthError(BalanceState.ErrorState))
                    // This only leaves the lambda for this event, so collection continues and
                    // later events are still mapped.
                    return@collect
                }

                val pWalletStat = model.pWalletStat
                val eKycStatus = model.eKycStatus

                // Branches are tried in order, for example: stat "A" with "VERIFIED" is verified,
                // stat "A" with "PENDING" is unverified, stat "B" with "VERIFIED" is inactive, and
                // stat "B" with "PENDING" falls to the error case.
                val uiState = when {
                    // VERIFIED
                    pWalletStat == "A" && eKycStatus == "VERIFIED" -> {
                        // The balance text is whatever BalanceParser.parse returns, turned into a
                        // string.
                        val bal = BalanceParser.parse(model.currentBalance).toString()

                        AuthUiState.AuthLoading(BalanceState.VerifiedState(bal))
                    }

                    // UNVERIFIED
                    pWalletStat == "A" && eKycStatus != "VERIFIED" -> {
                        AuthUiState.AuthError(BalanceState.UnverifiedState)
                    }

                    // INACTIVE
                    pWalletStat != "A" && eKycStatus == "VERIFIED" -> {
                        AuthUiState.AuthError(BalanceState.InactiveState)
                    }
                    else -> {
                        AuthUiState.AuthError(BalanceState.ErrorState)
                    }
                }

                emit(uiState)
            }

        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the collector cancels the flow instead of
            // emitting an error state.
            if (e is CancellationException) throw e
            e.printStackTrace()

            emit(AuthUiState.ErrorResult(BalanceState.ErrorState))
        }
    }
}
