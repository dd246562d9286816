/*
 * Holds the back handler and two code-tap handlers that each take a string.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.cashin.qr

data class CashInQrCallback(
    val onBackPressed: () -> Unit,
    val onClickBarcode: (String) -> Unit,
    val onClickQrCode: (String) -> Unit
)
