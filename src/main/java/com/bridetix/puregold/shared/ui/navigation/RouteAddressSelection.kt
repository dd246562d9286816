package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Represents the address selection screen within the navigation graph.
 */
@Serializable
object RouteAddressSelection
