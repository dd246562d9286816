/*
 * Holds the transaction detail screen's state: either a wallet activity or a bills-payment
 * receipt, plus loading and error fields.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions.detail

import com.bridetix.puregold.cache.WalletActivity
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse

data class TransactionDetailUIState(
    val walletActivity: WalletActivity? = null,
    val billsPayDetail: GetBillsPaymentsResponse? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
)
