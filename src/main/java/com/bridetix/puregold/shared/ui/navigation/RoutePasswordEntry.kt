/*
 * Serializable record of one Boolean and two strings, all required when decoding since none has a
 * default.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RoutePasswordEntry(val review:Boolean, val mobileNo:String, val refCode:String)
