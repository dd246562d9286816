/*
 * Holds the loading flag, the fetched payment methods and the error text; the defaults mean idle
 * with no list fetched yet.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse

data class PaymentMethodState(
    val loading: Boolean = false,
    val method: List<GetPaymentMethodResponse>? = null,
    val error: String? = null
)
