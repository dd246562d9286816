/*
 * Immutable state for the notifications screen, which the view model replaces with copies as
 * loading, results, errors and the filter change.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.notifications

import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse

data class NotificationUIState(
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val filter: String = "All",
    val ads: List<GetCarouselAdResponse>? = null,
    val filteredAds: List<GetCarouselAdResponse>? = null,
)
