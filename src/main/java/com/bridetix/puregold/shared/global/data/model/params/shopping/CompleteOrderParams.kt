/*
 * Holds the order to complete; orderId is serialized as order_no and defaults to null.
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompleteOrderParams(
    @SerialName("order_no") val orderId: String? = null,
)
