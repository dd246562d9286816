/*
 * Parameterless serializable object used as a navigation route key.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteProductOverviewSearch
