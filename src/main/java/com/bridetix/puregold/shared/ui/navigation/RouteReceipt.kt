/*
 * Serializable object route with no properties; any two references are equal.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteReceipt
