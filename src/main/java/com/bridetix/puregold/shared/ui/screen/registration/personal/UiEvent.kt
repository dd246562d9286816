/*
 * Sealed set of one-shot events. NavigateEvent's route is typed Any, so any route object fits.
 */
package com.bridetix.puregold.shared.ui.screen.registration.personal

/** One-time events of the personal-info screen: NavigateEvent opens its route. */
sealed class UiEvent {
    data class NavigateEvent(val routes: Any) : UiEvent()
}
