/*
 * Serializable record of one order total line; every field accepts JSON null.
 */
package com.bridetix.puregold.shared.global.data.model.response.order

import kotlinx.serialization.Serializable

@Serializable
data class TotalSegment(
    val code: String?,
    val items: String?,
    val title: String?,
    val value: Double?,
)
