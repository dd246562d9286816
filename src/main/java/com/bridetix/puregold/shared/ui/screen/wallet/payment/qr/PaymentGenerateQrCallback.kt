package com.bridetix.puregold.shared.ui.screen.wallet.payment.qr

data class PaymentGenerateQrCallback(
    val onCloseButtonClick: VoidCallback,
    val onClickBarcode : ValueCallback,
    val onClickRetry : VoidCallback,
    val onClickQrCode : ValueCallback
)
