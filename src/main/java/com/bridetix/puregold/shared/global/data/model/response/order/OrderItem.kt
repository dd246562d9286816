/*
 * Serializable order line item whose fields, including price and qty, may each be null.
 */
package com.bridetix.puregold.shared.global.data.model.response.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderItem (
    val name: String?,
    val price: Double?,
    val qty: Int?,
    val sku: String?
)
