/*
 * Carousel ad detail: body content, its image URL, a description and a title description, each
 * optional when decoding.
 */
package com.bridetix.puregold.shared.global.data.model.response.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCarouselAdDetailResponse(
    val content: String? = null,
    @SerialName("content_image_url") val contentImageUrl: String? = null,
    val description: String? = null,
    @SerialName("title_description") val titleDescription: String? = null,
)
