/*
 * Screen state: the loaded FAQ, null until the repository delivers one.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.support.faq

import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetFaqResponse

data class FAQPreviewUiState(
    val faq: GetFaqResponse? = null
)
