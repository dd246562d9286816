/*
 * Holds the billers screen state; it starts out loading, and billers maps each initial letter to
 * that letter's billers.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.billers

import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillersResponse

data class BillsPaymentBillersUIState(
    val category: String? = null,
    val loading: Boolean = true,
    val errorMessage: String? = null,
    val billers: Map<Char, List<GetBillersResponse>>? = null,
)
