/*
 * Serializable value wrapping one required, non-null string, orderID, with no default value.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteOrdersDetails(
    val orderID: String
)
