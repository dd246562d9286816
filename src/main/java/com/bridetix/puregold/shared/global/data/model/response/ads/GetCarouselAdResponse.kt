/*
 * Carousel ad entry with its image URL and a featured item category name, both optional.
 */
package com.bridetix.puregold.shared.global.data.model.response.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCarouselAdResponse(
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("featured_item_category") val featuredItemCategory: String? = null,
)
