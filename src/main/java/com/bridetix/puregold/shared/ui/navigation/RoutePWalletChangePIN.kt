/*
 * Serializable data class with one string, encoded under the property name otpRefCode.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RoutePWalletChangePIN(val otpRefCode:String)
