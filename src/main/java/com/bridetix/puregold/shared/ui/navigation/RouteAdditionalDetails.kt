package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Represents the additional details screen within the navigation graph.
 */
@Serializable
object RouteAdditionalDetails
