/*
 * Closed set of transaction kinds, each carrying the display label passed to its constructor.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

sealed class TransactionType(val name: String) {

    data object PWalletType : TransactionType("P-Wallet")
    data object BillsPayType : TransactionType("Bills Payment")
}
