/*
 * Tracks loading of the payment-method list. paymentMethods is null by default, which is different
 * from a fetched list that is empty.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.account

import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse

data class BillsPaymentPaymentMethodState(
    val loading: Boolean = false,
    val error: String? = null,
    val paymentMethods: List<GetPaymentMethodResponse>? = null,
)
