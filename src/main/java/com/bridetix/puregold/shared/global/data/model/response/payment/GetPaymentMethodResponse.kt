/*
 * One payment option with an integer id from payment_id, a method name and a description.
 */
package com.bridetix.puregold.shared.global.data.model.response.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetPaymentMethodResponse(
    @SerialName("payment_id") val paymentId: Int? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    val description: String? = null,
)
