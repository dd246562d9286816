/*
 * Immutable snapshot of the receive-money screen: display fields, wallet identifiers, QR code,
 * loading flag and optional error text.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.receive

data class ReceiveMoneyUIState(
    val receiveMoneyAmount: String? = null,
    val accountName: String? = null,
    val accountNo: String? = null,
    val email: String? = null,
    val walletId: String? = null,
    val qrCode: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
)
