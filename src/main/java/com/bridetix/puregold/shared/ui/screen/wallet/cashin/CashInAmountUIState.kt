/*
 * Holds one immutable snapshot of the cash-in amount screen. The view model replaces it through
 * copy, and amounts are kept as digit strings.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.cashin

data class CashInAmountUIState(
    val walletID: String? = null,
    val denominationId: String = CashInAmountOption.CustomAmount.code,
    val selectAmountInput: Boolean = false,
    val cashInMethod: String? = null,
    val cashInMinAmount: String = "100",
    val cashInAmount: String = "",
    val amountError: String? = null,
    val loadingCashInMethods: Boolean = false
)
