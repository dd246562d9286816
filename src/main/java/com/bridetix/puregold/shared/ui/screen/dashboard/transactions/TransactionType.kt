package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

/**
 * The name doubles as the label for each transaction type.
 */
sealed class TransactionType(val name: String) {

    data object PWalletTransactions : TransactionType("P-Wallet")
    data object BillsPayTransactions : TransactionType("Bills Payment")
}
