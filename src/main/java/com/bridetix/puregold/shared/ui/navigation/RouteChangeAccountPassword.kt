/*
 * Serializable value holding mobileNo, refCode and email, all required, non-null strings.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteChangeAccountPassword(
    val mobileNo: String,
    val refCode: String,
    val email: String
)
