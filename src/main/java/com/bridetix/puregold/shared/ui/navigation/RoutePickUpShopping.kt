/*
 * Argument-free serializable singleton, so every instance of this route is identical.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RoutePickUpShopping
