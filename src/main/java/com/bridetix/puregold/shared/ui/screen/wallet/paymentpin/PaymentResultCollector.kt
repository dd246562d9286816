/*
 * Turns payment PIN events into either navigation or error text. On success it writes a success
 * result and a wallet payment type into the previous back stack entry's saved state, then pops
 * back. On an error event it stores the message in the MutableState shared with
 * PaymentConfirmationScreen, which shows it as a dialog.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.paymentpin

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import kotlinx.coroutines.flow.FlowCollector

import payment.PaymentResult
import payment.PaymentType

internal class PaymentResultCollector(
    private val navController: NavController,
    private val errorMessage: MutableState<String?>
) : FlowCollector<PaymentPinState> {
    override suspend fun emit(value: PaymentPinState) {
        when (value) {
            PaymentPinState.AuthenticationSuccess -> {
                // Both keys are written before popBackStack, so previousBackStackEntry still
                // points at the receiving screen. If there is no previous entry, the writes are
                // skipped but the pop still runs.
                navController
                    .previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("pwallet_payment_result",
                        PaymentResult
                            .Success
                            .value)
                navController
                    .previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("payment_type",
                        PaymentType
                            .Wallet
                            .value)
                navController.popBackStack()
            }
            is PaymentPinState.ShowErrorMessage -> {
                // This overwrites any message still on screen, so the dialog shows only the latest
                // error.
                errorMessage.value = value.message
            }
        }
    }
}
