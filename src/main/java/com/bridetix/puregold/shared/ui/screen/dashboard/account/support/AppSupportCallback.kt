package com.bridetix.puregold.shared.ui.screen.dashboard.account.support

/**
 * Screen actions are bundled so the support UI stays stateless; the FAQ click takes an untyped
 * item.
 */
data class AppSupportCallback(
    val onBackPressed: () -> Unit,
    val onClickFaq: (Any?) -> Unit,
    val onClickEmail: () -> Unit,
    val onClickMobile: () -> Unit,
    val onClickChat: () -> Unit
)
