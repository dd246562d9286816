/*
 * A single event class carries any route object, so a new destination needs no new event type.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

/**
 * One-off navigation from CheckoutViewModel, collected by HomeNavigationCollector; the route is a
 * typed route object such as RouteOrdersDetails.
 */
sealed class CheckoutEvent {
    data class NavigateTo(val route: Any) : CheckoutEvent()
}
