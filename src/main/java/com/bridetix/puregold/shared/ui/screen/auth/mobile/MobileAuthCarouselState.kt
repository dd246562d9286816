/*
 * Loading flag, optional error and nullable carousel ad list, defaulting to not loading with no
 * data.
 */
package com.bridetix.puregold.shared.ui.screen.auth.mobile

data class MobileAuthCarouselState(
    val loading: kotlin.Boolean = false,
    val error: kotlin.String? = null,
    val content: List<com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse>? = null,
)
