/*
 * Groups the three user actions that the guidelines screen hands back to its host.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.delivery

data class DeliveryGuidelinesCallback(
    val onBackPressed: () -> Unit,
    val onClickDontShowAgain: (Boolean) -> Unit,
    val onClickContinue: () -> Unit
)
