/*
 * Has the same two cases as the other screens' UiEvent, but each name ends in Event.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub

/**
 * One-off events of the sub-category screen: a route to open, or a short message to show.
 */
sealed class UiEvent {
    data class NavigateEvent(val route: Any) : UiEvent()
    data class ShowMessageEvent(val message: String) : UiEvent()
}
