/*
 * Holds wallet-balance loading state. The balance and the amount are both kept as text.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.account

data class BillsPaymentWalletState(
    val loading: Boolean = false,
    val error: String? = null,
    val walletBalance: String? = null,
    val amount: String? = null,
)
