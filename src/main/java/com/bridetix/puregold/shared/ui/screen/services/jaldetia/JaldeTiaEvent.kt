/*
 * Holds one event kind, Navigate, whose route accepts any route object.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

/**
 * What the buy load view model asks its screen to do (NavigationEventCollector carries it out).
 */
sealed class JaldeTiaEvent {
    data class Navigate(val route: Any) : JaldeTiaEvent()
}
