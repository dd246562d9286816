/*
 * PIN-step screen state: wallet and transaction details as nullable text, the typed PIN (empty by
 * default), and flags for loading indicators.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.paymentpin

data class PWalletPaymentPINUIState(
    val email: String?              = null,
    val walletID: String?           = null,
    val transaction: String?        = null,
    val totalAmount: String?        = null,
    val loadingWalletDetails: Boolean = false,
    val pin: String                   = "",
    val showLoading: Boolean          = false,
    val loadingMessage: String?       = null,
)
