package com.bridetix.puregold.shared.ui.screen.registration.register

/** A one-time request of the registration form to open navScreen. */
data class NavigationEvent(val navScreen: Any)
