/*
 * Describes one delivery timeslot decoded from JSON, mapping snake_case keys to camelCase
 * properties; each field defaults to null, so missing keys decode without error, and times stay
 * unparsed strings.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderScheduleTimeslot(
    val availability: String? = null,
    @SerialName("delivery_end_time")
    val deliveryEndTime: String? = null,
    @SerialName("delivery_start_time")
    val deliveryStartTime: String? = null,
    @SerialName("dps_id")
    val dpsId: Int? = null,
    @SerialName("max_orders")
    val maxOrders: Int? = null,
    @SerialName("total_orders")
    val totalOrders: Int? = null
)
