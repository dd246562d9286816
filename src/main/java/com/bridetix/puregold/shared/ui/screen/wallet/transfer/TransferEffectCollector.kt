/*
 * Turns each TransferEffect in a flow into a write on one of four Compose MutableState holders.
 * The screen reads these holders to show PIN entry, confirmation, a receipt or an error.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.transfer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import wallet.WalletTransfer.TransferReceipt
import wallet.WalletTransfer.TransferRecipient

/**
 * Collects one-time transfer effects and updates Compose state.
 */
internal class TransferEffectCollector(
    private val pinInputVisible: MutableState<Boolean>,
    private val recipientSelection: MutableState<TransferRecipient?>,
    private val recipientDraft: MutableState<TransferReceipt?>,
    private val errorMessage: MutableState<String>,
) : FlowCollector<TransferEffect> {

    /**
     * Flow collection calls this for every value. It only delegates, so handleEffect can also be
     * called directly.
     */
    override suspend fun emit(value: TransferEffect) {
        handleEffect(value)
    }

    suspend fun handleEffect(effect: TransferEffect) {
        // This `when` is exhaustive over the sealed class, so any new effect fails to compile
        // until it is handled here.
        when (effect) {
            TransferEffect.ProceedEnterOTP -> pinInputVisible.value = true
            is TransferEffect.ShowConfirmation   -> {
                recipientSelection.value = effect.recipient
            }
            is TransferEffect.ShowReceipt        -> recipientDraft.value = effect.receipt
            is TransferEffect.ShowErrorMessage   -> {
                // An error also hides PIN entry. Nothing here clears errorMessage afterwards.
                errorMessage.value = effect.message
                pinInputVisible.value = false
            }
        }
    }
}
