/*
 * Serializable value holding mobileNo and token; both required, non-null strings.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteChangePassword(
    val mobileNo: String,
    val token: String,
)
