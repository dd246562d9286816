/*
 * Outcomes of payment PIN entry: success, or an error with optional text.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.paymentpin

sealed class PaymentPinState {
    data object AuthenticationSuccess : PaymentPinState()
    data class ShowErrorMessage(val message: String?) : PaymentPinState()
}
