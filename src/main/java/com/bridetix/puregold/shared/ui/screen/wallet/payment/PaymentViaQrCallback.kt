/*
 * Bundles the QR payment screen's action handlers in one value; only amount entry takes a
 * ValueCallback.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.payment

import callback.ValueCallback
import com.bridetix.puregold.shared.ui.components.VoidCallback

data class PaymentViaQrCallback(
    val onBackPressed: VoidCallback,
    val onClickRetry: VoidCallback,
    val onEnterAmount: ValueCallback,
    val onConfirmPayment: VoidCallback,
)
