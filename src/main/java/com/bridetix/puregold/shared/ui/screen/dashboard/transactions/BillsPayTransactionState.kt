/*
 * Holds the bills payment list state: a loading flag, an error message, a search text, and both
 * the full and the filtered lists, each null until set.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse

data class BillsPayTransactionState(
    val loading: Boolean = false,
    val error: String? = null,
    val search: String? = null,
    val filtered: List<GetBillsPaymentsResponse?>? = null,
    val transactions: List<GetBillsPaymentsResponse?>? = null
)
