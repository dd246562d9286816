/*
 * Holds one order from a shopping order list, decoded from JSON by kotlinx.serialization with
 * every value an optional string.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so an absent key decodes as null; grand_total maps to totalAmount.
 */
@Serializable
data class GetOrderListResponse(
    @SerialName("order_completed_date")
    val orderCompletedDate: String? = null,
    @SerialName("order_id")
    val orderID: String? = null,
    @SerialName("order_status")
    val orderStatus: String? = null,
    @SerialName("payment_method")
    val paymentMethod: String? = null,
    val service: String? = null,
    @SerialName("store_code")
    val storeCode: String? = null,
    @SerialName("store_name")
    val storeName: String? = null,
    @SerialName("grand_total")
    val totalAmount: String? = null,
)
