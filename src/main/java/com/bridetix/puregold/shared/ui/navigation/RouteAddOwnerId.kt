package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Represents AddOwnerId screen within the navigation graph.
 */
@Serializable
object RouteAddOwnerId
