package com.bridetix.puregold.shared.ui.screen.dashboard.account.support

import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetFaqResponse

/**
 * Screen actions are bundled so the support UI stays stateless; the FAQ click takes the FAQ item.
 */
data class AppSupportCallback(
    val onBackPressed: () -> Unit,
    val onClickFaq: (GetFaqResponse) -> Unit,
    val onClickEmail: () -> Unit,
    val onClickMobile: () -> Unit,
    val onClickChat: () -> Unit
)
