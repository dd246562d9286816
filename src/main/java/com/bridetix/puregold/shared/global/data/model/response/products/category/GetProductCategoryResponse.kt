/*
 * Models one product category entry with its name, image, ranking and a banner image URL read from
 * the banner_image_url key.
 */
package com.bridetix.puregold.shared.global.data.model.response.products.category

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetProductCategoryResponse(
    @SerialName("banner_image_url") val bannerImageUrl: String?,
    val category: String?,
    val image: String?,
    val ranking: Int?
)
