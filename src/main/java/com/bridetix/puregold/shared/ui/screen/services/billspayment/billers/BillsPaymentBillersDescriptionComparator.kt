/*
 * Orders billers alphabetically by description, ignoring case; a null description counts as an
 * empty string, so it sorts first.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.billers

import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillersResponse

internal class BillsPaymentBillersDescriptionComparator : Comparator<GetBillersResponse> {
    override fun compare(o1: GetBillersResponse, o2: GetBillersResponse): Int {
        return (o1.description.orEmpty()).uppercase()
            .compareTo((o2.description.orEmpty()).uppercase())
    }
}
