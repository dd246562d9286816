/*
 * Argument-free serializable object serving as a single route key.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RoutePureTreats
