/*
 * Decodes a campaign ad's image and redirect URLs from JSON.
 */
package com.bridetix.puregold.shared.global.data.model.response.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults of null let either key be absent.
 */
@Serializable
data class CampaignAd(
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("redirect_url")
    val redirectUrl: String? = null
)
