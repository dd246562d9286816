/*
 * Holds the preview screen's state, with the fetched detail in content and every field starting
 * empty or false.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.notifications.preview

import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdDetailResponse

data class NotificationPreviewUIState(
    val title: String? = null,
    val content: GetCarouselAdDetailResponse? = null,
    val error: String? = null,
    val showLoading: Boolean = false,
)
