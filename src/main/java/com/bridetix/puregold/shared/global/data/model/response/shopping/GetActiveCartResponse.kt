package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// --- Get Active Cart ---
@Serializable
data class GetActiveCartResponse(
    @SerialName("branch_name") val branchName: String? = null,
    @SerialName("cart_reference_no") val cartReferenceNo: Long? = null,
    @SerialName("shipping_address") val shippingAddress: Long? = null,
    @SerialName("store_code") val storeCode: Long? = null,
    @SerialName("cart_type") val cartType: String? = null,
)
