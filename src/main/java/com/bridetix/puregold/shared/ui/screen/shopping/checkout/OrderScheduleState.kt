/*
 * Tracks the loading of order schedules with a list and error text.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

/**
 * schedules is List<*>, so its element type is unchecked and readers must cast.
 */
data class OrderScheduleState(
    val loading: Boolean = false,
    val schedules: List<*>? = null,
    val error: String? = null
)
