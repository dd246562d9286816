/*
 * Groups four handlers, for closing, retrying and taps on the barcode or QR code, so they can be
 * passed as one value.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.payment.qr

import callback.ValueCallback
import com.bridetix.puregold.shared.ui.components.VoidCallback

data class PaymentGenerateQrCallback(
    val onCloseButtonClick: VoidCallback,
    val onClickBarcode : ValueCallback,
    val onClickRetry : VoidCallback,
    val onClickQrCode : ValueCallback
)
