/*
 * Serializable argument-free object route; its single instance identifies the destination.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteGuestLanding
