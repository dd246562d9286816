package com.bridetix.puregold.shared.ui.screen.dashboard.home

import app.checkout.AddressModel

/**
 * Where the home tab sends the user: a route to open, or a shopping mode to switch to first
 * (the active cart is of another mode).
 */
sealed class NavigationEvent2 {
    data class Route(val route: Any) : NavigationEvent2()
    data class SwitchMode(val mode: AddressModel) : NavigationEvent2()
}
