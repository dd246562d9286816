/*
 * Combines the selected transaction kind, an email and a wallet ID with separate wallet and bills
 * payment list states; by default it starts on the wallet kind with default sub-states.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

data class TransactionUIState(
    val transactionType: TransactionType = TransactionType.PWalletType,
    val email: String? = null,
    val walletID: String? = null,
    val walletState: WalletTransactionState = WalletTransactionState(),
    val billsPayState: BillsPayTransactionState = BillsPayTransactionState(),
)
