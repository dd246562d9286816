/*
 * Declares a serializable data class whose single required string, refCode, must be given on every
 * construction.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteDeleteAccountOTP(
    val refCode: String
)
