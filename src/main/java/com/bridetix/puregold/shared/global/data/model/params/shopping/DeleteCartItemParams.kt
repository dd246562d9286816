/*
 * Identifies the cart item to delete by barcode and sku, both optional.
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCartItemParams(
    val barcode: String? = null,
    val sku: String? = null,
)
