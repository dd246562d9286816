/*
 * Sent over navigationFlow to HomeScreen, which navigates to Route's object directly and maps
 * SwitchMode's mode to that mode's store-selection route.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import app.checkout.AddressModel

/**
 * Where the home tab sends the user: a route to open, or a shopping mode to switch to first
 * (the active cart is of another mode).
 */
sealed class HomeNavigationEvent {
    data class Route(val route: Any) : HomeNavigationEvent()
    data class SwitchMode(val mode: AddressModel) : HomeNavigationEvent()
}
