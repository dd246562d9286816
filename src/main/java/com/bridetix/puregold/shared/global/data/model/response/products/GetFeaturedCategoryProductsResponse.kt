/*
 * Decodes a featured-category products payload: the JSON key "banner_img_url" maps to
 * bannerImgUrl, and null is accepted for every field and list element.
 */
package com.bridetix.puregold.shared.global.data.model.response.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetFeaturedCategoryProductsResponse(
    @SerialName("banner_img_url")
    val bannerImgUrl: String?,
    val count: Int?,
    val items: List<ProductItem?>?,
)
