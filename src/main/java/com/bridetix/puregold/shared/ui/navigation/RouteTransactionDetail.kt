/*
 * Serializable route value holding id and type strings; equal when both match.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteTransactionDetail(
    val id: String,
    val type: String
)
