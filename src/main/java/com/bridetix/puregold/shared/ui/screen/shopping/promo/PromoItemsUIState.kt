/*
 * Screen state combining store, card, search and delivery settings with nested banner,
 * featured-product and cart section states.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.promo

import com.bridetix.puregold.shared.global.data.model.preferencemodel.DeliveryGuidelineModel

/**
 * All fields have defaults, so PromoItemsUIState() is a blank, non-loading state, and the nested
 * sections start at their own defaults.
 */
data class PromoItemsUIState(
    val title: String? = null,
    val isPreview: Boolean = false,
    val storeCode: String? = null,
    val cardNo: String? = null,
    val enableDelivery: Boolean = false,
    val enablePickUp: Boolean = false,
    val searchValue: String? = null,
    val deliveryGuideline: DeliveryGuidelineModel? = null,
    val bannerState: FeaturedCategoryBannerState = FeaturedCategoryBannerState(),
    val featuredCategoryState: FeaturedCategoryState = FeaturedCategoryState(),
    val cartState: FeaturedCategoryCartState = FeaturedCategoryCartState(),
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
)
