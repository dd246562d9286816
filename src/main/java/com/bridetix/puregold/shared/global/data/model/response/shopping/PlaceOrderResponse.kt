/*
 * Place-order result holding the new order id as text.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaceOrderResponse(
    @SerialName("order_id") val orderId: String? = null,
)
