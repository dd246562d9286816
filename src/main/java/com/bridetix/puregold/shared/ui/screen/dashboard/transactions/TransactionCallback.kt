/*
 * Bundles the eight event handlers for the transactions screen content into one value that
 * ScreenContent receives.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse

/**
 * As a data class, equality compares the lambda references, so freshly created lambdas make
 * unequal instances.
 */
data class TransactionCallback(
    val onClickPWalletTransaction: (String) -> Unit,
    val onClickBillsPayTransaction: (GetBillsPaymentsResponse?) -> Unit,
    val onClickTransactionType: (TransactionType) -> Unit,
    val onRefreshPWallet: () -> Unit,
    val onFilterPWallet: (String) -> Unit,
    val onRefreshBillsPay: () -> Unit,
    val onClickTransactionCode: (String) -> Unit,
    val onSearchBillsPay: (String) -> Unit,
)
