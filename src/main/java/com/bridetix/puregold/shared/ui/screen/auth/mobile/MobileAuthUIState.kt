/*
 * Bundles what a mobile authentication screen shows: a loading flag, optional text fields and
 * error messages, and nested carousel and featured-category states.
 */
package com.bridetix.puregold.shared.ui.screen.auth.mobile

/**
 * Every property has a default, so MobileAuthUIState() gives an empty starting state, and the data
 * class copy function changes single fields.
 */
data class MobileAuthUIState(
    val showLoading: Boolean = false,
    val refCode: String? = null,
    val mobileNo: String? = null,
    val otp: String? = null,
    val inputErrorMessage: String? = null,
    val errorMessage: String? = null,
    val versionInfo: String? = null,

    val carouselState: MobileAuthCarouselState = MobileAuthCarouselState(),
    val featureCategoryState: MobileAuthFeaturedCategoryState = MobileAuthFeaturedCategoryState(),
)
