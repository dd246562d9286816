/*
 * Singleton serializable route key without parameters, equal wherever it is used.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteProductOverview
