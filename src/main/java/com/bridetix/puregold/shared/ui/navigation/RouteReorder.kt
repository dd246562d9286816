/*
 * Serializable route carrying a required orderID string; equal routes share that value.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteReorder(val orderID: String)
