/*
 * Serializable route value holding mobileNo and refCode strings, compared by value.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteUnlinkLoyaltyCardOTP(
    val mobileNo: String,
    val refCode: String
)
