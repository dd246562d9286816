/*
 * Cart checkout summary. The grand total and sub total arrive as text, while the discounts and
 * shipping fee are doubles. The store code is a Long here, unlike the String storeCode in
 * PostReorderParams, and items holds CheckoutItem entries.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckoutItemCartResponse(
    @SerialName("cart_discount_id") val cartDiscountId: Int? = null,
    @SerialName("contact_person") val contactPerson: String? = null,
    @SerialName("grand_total") val grandTotal: String? = null,
    @SerialName("id_discount") val idDiscount: Double? = null,
    @SerialName("store_code") val storeCode: Long? = null,
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("total_discount") val totalDiscount: Double? = null,
    @SerialName("sub_total") val subTotal: String? = null,
    @SerialName("shipping_fee") val shippingFee: Double? = null,
    val items: List<CheckoutItem>? = null,
)
