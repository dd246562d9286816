/*
 * Serializable singleton with no properties to encode or compare.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable object RouteShoppingDashboard
