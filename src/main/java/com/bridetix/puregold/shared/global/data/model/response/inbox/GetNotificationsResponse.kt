/*
 * Holds one inbox notification decoded by kotlinx.serialization, with every field nullable.
 */
package com.bridetix.puregold.shared.global.data.model.response.inbox

import kotlinx.serialization.SerialName

/**
 * Only three fields map snake_case keys; the others, such as facebookLink, expect the property
 * name itself as the JSON key.
 */
@kotlinx.serialization.Serializable
data class GetNotificationsResponse(
    @SerialName("ads_id") val adsId: String?,
    val content: String?,
    val excerpt: String?,
    val facebookLink: String?,
    val facebookLinkImage: String?,
    val imageUrl: String?,
    @SerialName("is_read") val isRead: Boolean?,
    @SerialName("scheduled_at") val scheduledAt: String?,
    val title: String?,
    val videoLink: String?
)
