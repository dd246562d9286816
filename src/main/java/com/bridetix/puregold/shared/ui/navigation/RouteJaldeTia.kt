/*
 * Serializable route object with no arguments, which names a single destination.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteJaldeTia
