/*
 * Carries one featured category, its banner, description and product items, decoded from JSON.
 */
package com.bridetix.puregold.shared.global.data.model.response.products.featuredcategories

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields default to null, so absent keys still decode, and the items list may hold null entries.
 */
@Serializable
data class GetFeaturedCategoryResponse(
    val description: String? = null,
    @SerialName("featured_category") val featuredCategory: String? = null,
    @SerialName("featured_category_banner") val featuredCategoryBanner: String? = null,
    val items: List<ProductItem?>? = null
)
