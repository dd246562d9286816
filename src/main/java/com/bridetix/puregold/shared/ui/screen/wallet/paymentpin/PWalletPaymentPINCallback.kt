/*
 * Groups the PIN screen's handlers for going back, entering a PIN value and clearing it.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.paymentpin

import callback.ValueCallback
import com.bridetix.puregold.shared.ui.components.VoidCallback

data class PWalletPaymentPINCallback(
    val onBackPressed: VoidCallback,
    val onEnterPIN: ValueCallback,
    val onClearPIN: VoidCallback
)
