/*
 * Serializable value with a required url and an optional orderId, which defaults to null.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteOnlinePayment(
    val orderId: String? = null,
    val url: String
)
