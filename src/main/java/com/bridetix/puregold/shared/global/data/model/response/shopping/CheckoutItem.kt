/*
 * Describes one checkout line item decoded from JSON with kotlinx.serialization; every field
 * defaults to null, so missing keys still decode.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only cart_uuid and item_url are renamed; other JSON keys match the property names.
 */
@Serializable
data class CheckoutItem(
    @SerialName("cart_uuid")
    val cartUuid: Int? = null,
    val category: String? = null,
    val description: String? = null,
    @SerialName("item_url")
    val itemUrl: String? = null,
    val price: String? = null,
    val quantity: Int? = null,
    val sku: String? = null
)
