/*
 * Loading flag, optional error and nullable featured-category list, defaulting to not loading with
 * no error or list.
 */
package com.bridetix.puregold.shared.ui.screen.auth.mobile

data class MobileAuthFeaturedCategoryState(
    val loading: kotlin.Boolean = false,
    val error: kotlin.String? = null,
    val items: List<com.bridetix.puregold.shared.global.data.model.response.products.featuredcategories.GetFeaturedCategoryResponse>? = null,
)
