package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A pick-up reorder sends no shipping id.
 */
@Serializable
data class PostReorderParams(
    @SerialName("pg_card_number") val pgCardNumber: String? = null,
    @SerialName("reorder_method") val reorderMethod: String? = null,
    @SerialName("order_number") val orderNumber: String? = null,
    @SerialName("shipping_id") val shippingId: String? = null,
    @SerialName("store_code") val storeCode: String? = null,
)
