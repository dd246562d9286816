/*
 * Serializable value wrapping one required cartType string, with no default.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteCheckout(
    val cartType: String
)
