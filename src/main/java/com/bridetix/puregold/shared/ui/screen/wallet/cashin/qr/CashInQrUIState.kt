/*
 * Immutable screen snapshot: a loading flag, an optional error, and nullable code details, all
 * unset by default.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.cashin.qr

data class CashInQrUIState(
    val loadingCode: Boolean = false,
    val codeErrorMessage: String? = null,

    val walletID: String? = null,
    val amount: String? = null,
    val validUntilDate: String? = null,
    val referenceNo: String? = null,
    val barCode: String? = null
)
