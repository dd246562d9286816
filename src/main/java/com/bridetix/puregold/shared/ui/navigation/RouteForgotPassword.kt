/*
 * Serializable route carrying three non-null strings: mobileNo, refCode and email.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteForgotPassword(
    val mobileNo: String,
    val refCode: String,
    val email: String,
)
