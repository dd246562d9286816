package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Represents AddOtherId screen within the navigation graph.
 */
@Serializable
object RouteAddOtherId
