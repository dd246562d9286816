/*
 * Serializable data class that requires both a non-null mobileNo and a non-null refCode string.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable data class RouteSendMoneyOTP(val mobileNo: String, val refCode: String)
