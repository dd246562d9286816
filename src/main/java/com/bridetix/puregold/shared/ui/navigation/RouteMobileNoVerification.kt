/*
 * Serializable value holding two required, non-null strings: refCode and mobileNo, in that order.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteMobileNoVerification(
    val refCode: String,
    val mobileNo: String
)
