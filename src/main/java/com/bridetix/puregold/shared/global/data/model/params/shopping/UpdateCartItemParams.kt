/*
 * Holds the fields of a cart-item update, each nullable and null by default; itemQty is serialized
 * under the key item_qty.
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartItemParams(
    val barcode: String? = null,
    @SerialName("item_qty")
    val itemQty: Int? = null,
    val mode: String? = null,
    val sku: String? = null
)
