/*
 * Immutable screen state: a loading flag, error text and a reference number, all empty by default.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.payment.qr

data class PaymentGenerateQrUIState(
    val loadingQrCode: Boolean = false,
    val errorMessage: String? = null,
    val referenceNo: String?  = null,
)
