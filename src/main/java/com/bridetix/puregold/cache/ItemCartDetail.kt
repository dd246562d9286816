/*
 * Holds one cart line for a sku, with optional cart references, price, quantity and maxQuantity.
 */
package com.bridetix.puregold.cache

data class ItemCartDetail(
    val sku: String,
    val cartReferenceNo: String?,
    val cartUuid: String?,
    val category: String?,
    val description: String?,
    val price: Double?,
    val quantity: Long?,
    val maxQuantity: Long?,
    val itemUrl: String?
)
