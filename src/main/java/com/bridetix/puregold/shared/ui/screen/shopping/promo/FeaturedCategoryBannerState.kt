/*
 * Holds a loading flag, optional error text and a nullable, untyped banner list.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.promo

data class FeaturedCategoryBannerState(
    val loading: Boolean = false,
    val error: String? = null,
    val banners: List<Any>? = null
)
