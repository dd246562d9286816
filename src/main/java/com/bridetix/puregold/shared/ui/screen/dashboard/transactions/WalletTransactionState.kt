package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

/**
 * Null lists mean not yet loaded, distinct from an empty result; "All" is the default filter.
 */
data class WalletTransactionState(
    val loading: Boolean = false,
    val error: String? = null,
    val filter: String = "All",
    val transactions: List<PWalletTransaction>? = null,
    val filtered: List<PWalletTransaction>? = null
)
