package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Represents the activity screen within the navigation graph.
 */
@Serializable
object RouteActivityScreen
