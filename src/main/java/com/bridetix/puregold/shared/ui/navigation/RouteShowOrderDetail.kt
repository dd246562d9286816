/*
 * Serializable data class with one required, non-null orderID string; equal IDs give equal
 * instances.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable data class RouteShowOrderDetail(val orderID: String)
