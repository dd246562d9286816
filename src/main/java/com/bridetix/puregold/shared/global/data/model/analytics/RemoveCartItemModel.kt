/*
 * Holds a removed cart item's fields, each nullable and null by default.
 */
package com.bridetix.puregold.shared.global.data.model.analytics

data class RemoveCartItemModel(
    val sku: String? = null,
    val barcode: String? = null,
    val description: String? = null,
    val price: String? = null,
    val quantity: Int? = null,
)
