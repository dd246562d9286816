/*
 * A serializable object with no state, so every reference is the same value.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteCreatePIN
