/*
 * Serializable singleton route with no fields to encode or decode.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteProfile
