/*
 * Serializable singleton route with no arguments; the object holds no state.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteItemCart
