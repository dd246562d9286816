/*
 * Serializable route carrying one featureCategory string, which may be null.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteFeaturedCategory(
    val featureCategory: String?,
)
