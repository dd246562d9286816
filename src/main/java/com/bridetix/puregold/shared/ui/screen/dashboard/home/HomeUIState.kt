/*
 * Gathers the home screen's state into one immutable value: nested wallet, loyalty card, item cart
 * and carousel states, plus flags, messages and nullable data. Because it is a data class, copy
 * can replace single fields and keep the rest.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import app.checkout.AddressModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.DeliveryGuidelineModel
import com.bridetix.puregold.shared.global.data.model.realdb.HomeFeatureStatus

/**
 * Every field has a default, so HomeUiState() starts with the self-checkout notice enabled, every
 * other flag false, nullable data null and each sub-state at its own defaults.
 */
data class HomeUiState(
    val refreshing: Boolean = false,
    val walletState: HomeWalletState = HomeWalletState(),
    val cardState: HomeLoyaltyCardState = HomeLoyaltyCardState(),
    val cartState: HomeItemCartState = HomeItemCartState(),
    val carouselState: HomeCarouselState = HomeCarouselState(),
    val selfCheckoutNoticeEnabled: Boolean = true,
    val showSelfCheckoutDialog: Boolean = false,
    val userFirstName: String? = null,
    val deliveryGuideline: DeliveryGuidelineModel? = null,
    val itemCartShoppingService: String? = null,
    val itemCartItemCount: Int? = null,
    val itemCartItemReference: Long? = null,
    val enableItemCart: Boolean = false,
    val cartType: AddressModel? = null,
    val homeFeatureStatus: HomeFeatureStatus? = null,
    val flashDealsList: List<Any>? = null,
    val enableFlashDeals: Boolean = false,
    val showLoading: Boolean = false,
    val loadingMessage: String? = null,
    val errorMessage: String? = null,
    val hideWalletBalance: Boolean = false,
    val deliveryGuidelineLoading: Boolean = false,
)
