/*
 * Serializable singleton route with no properties, shared as one instance everywhere.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteViewAllTreats
