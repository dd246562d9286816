/*
 * Immutable state for the support screen; every field has a default, so a fresh instance means not
 * loading, no errors and no FAQ list.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.support

import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetFaqResponse

data class AppSupportUIState(
    val loadingSupport: Boolean = false,
    val supportError: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val faq:List<GetFaqResponse?>? = null,
)
