/*
 * Declares a serializable data class whose nullable addressID defaults to null, so callers may
 * leave it out.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteDeliveryStoreSelection(
    val addressID: String? = null
)
