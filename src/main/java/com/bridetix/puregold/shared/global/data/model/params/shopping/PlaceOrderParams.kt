/*
 * Order-placement body: the payment method and schedule are integer ids, while the scheduled date,
 * the service and any instructions travel as text, and every field is optional.
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaceOrderParams(
    @SerialName("shopping_service") val shoppingService: String? = null,
    @SerialName("payment_method_id") val paymentMethodId: Int? = null,
    @SerialName("schedule_id") val scheduleId: Int? = null,
    @SerialName("scheduled_date") val scheduledDate: String? = null,
    @SerialName("special_instructions") val specialInstructions: String? = null,
)
