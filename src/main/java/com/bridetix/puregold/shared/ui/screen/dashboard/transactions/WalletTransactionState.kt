/*
 * Holds the wallet list state. Unlike the bills state, the filter defaults to "All" instead of
 * null, while both transaction lists start as null.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

import com.bridetix.puregold.shared.global.data.model.response.wallet.WalletTransaction

data class WalletTransactionState(
    val loading: Boolean = false,
    val error: String? = null,
    val filter: String = "All",
    val transactions: List<WalletTransaction?>? = null,
    val filtered: List<WalletTransaction?>? = null
)
