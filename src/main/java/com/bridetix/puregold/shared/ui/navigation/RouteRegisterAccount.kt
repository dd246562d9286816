/*
 * Serializable route holding one required mobileNo string; data-class equality compares it.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteRegisterAccount(val mobileNo: String)
