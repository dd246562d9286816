/*
 * Describes one shopping-cart line as decoded from a JSON response.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a key missing from the JSON decodes as null;
 * price is kept as a string.
 */
@Serializable
data class CartItem(
    @SerialName("cart_uuid") val cartUuid: Int? = null,
    val category: String? = null,
    val description: String? = null,
    val price: String? = null,
    val quantity: Int? = null,
    @SerialName("max_quantity") val maxQuantity: Int? = null,
    val sku: String? = null,
    @SerialName("item_url") val itemUrl: String? = null,
)
