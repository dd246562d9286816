/*
 * Holds a dashboard tab label and an optional icon; equality compares both.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store

import org.jetbrains.compose.resources.DrawableResource

data class StoreDashboardScreenRoute(
    val label: String,
    val icon: DrawableResource?
)
