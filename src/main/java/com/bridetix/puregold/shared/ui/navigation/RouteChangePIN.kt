/*
 * Serializable value holding mobileNo and refCode; both required, non-null strings.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteChangePIN(
    val mobileNo: String,
    val refCode: String
)
