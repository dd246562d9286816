package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// --- Get Cart Items ---
@Serializable
data class GetCartItemsResponse(
    @SerialName("cart_reference_no") val cartReferenceNo: Long? = null,
    val items: List<CartItem?>? = null,
)
