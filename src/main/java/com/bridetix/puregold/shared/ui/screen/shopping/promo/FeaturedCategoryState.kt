package com.bridetix.puregold.shared.ui.screen.shopping.promo

import com.bridetix.puregold.shared.global.data.model.response.products.GetFeaturedCategoryProductsResponse

/**
 * Featured products; keeps the full response so filtering can be redone without fetching again.
 */
data class FeaturedCategoryState(
    val loading: Boolean = false,
    val error: String? = null,
    val items: GetFeaturedCategoryProductsResponse? = null,
    // items that will be shown depending on the filtered type
    val filteredItems: GetFeaturedCategoryProductsResponse? = null,
)
