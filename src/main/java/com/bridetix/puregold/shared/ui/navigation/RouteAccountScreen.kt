package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Represents the account screen within the navigation graph.
 */
@Serializable
object RouteAccountScreen
