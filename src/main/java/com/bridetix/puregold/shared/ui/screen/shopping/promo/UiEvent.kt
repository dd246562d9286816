/*
 * A collector tells the two cases apart with an exhaustive when over this sealed class.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.promo

/**
 * One-off events of the promo items screen: a route to open, or a short message to show.
 */
sealed class UiEvent {
    data class Navigate(val route: Any) : UiEvent()
    data class ShowMessage(val message: String) : UiEvent()
}
