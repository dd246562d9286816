/*
 * Maps a JSON order schedule reply, with snake_case keys, onto Kotlin fields via
 * kotlinx.serialization.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a reply missing any key still decodes.
 */
@Serializable
data class GetOrderSchedulerResponse(
    @SerialName("schedule_date")
    val scheduleDate: String? = null,
    @SerialName("status")
    val status: String? = null,
    @SerialName("timeslots")
    val orderScheduleTimeslots: List<OrderScheduleTimeslot>? = null
)
