package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

/**
 * Null search means no query entered; null lists mean nothing loaded yet.
 */
data class BillsPayTransactionState(
    val loading: Boolean = false,
    val error: String? = null,
    val search: String? = null,
    val filtered: List<BillsPayItem>? = null,
    val transactions: List<BillsPayItem>? = null
)
