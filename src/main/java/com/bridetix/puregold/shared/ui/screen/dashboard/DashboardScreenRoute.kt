/*
 * Pairs a navigation label and optional icon with an untyped route.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard

import org.jetbrains.compose.resources.DrawableResource

data class DashboardScreenRoute(
    val label: String,
    val icon: DrawableResource?,
    val route: Any
)
