/*
 * Serializable singleton route RouteId, holding no fields or arguments at all.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteId
