/*
 * Uses a single event type for every destination, so the screen decides how to navigate to each
 * one.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia.payment

/**
 * What the JaldeTia payment view model asks its screen to do: open a route (the GCash payment page,
 * or the receipt once paid).
 */
sealed class JaldeTiaPaymentEvent {
    data class RouteEvent(val destination: Any) : JaldeTiaPaymentEvent()
}
