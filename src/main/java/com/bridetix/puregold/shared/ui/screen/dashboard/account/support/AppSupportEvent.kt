/*
 * One-off events for the support screen; navigation carries any route object.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.support

sealed class AppSupportEvent {
    data class AppSupportNavigateEvent(val route:Any) :AppSupportEvent()
}
