/*
 * Holds one shared composable that draws nothing, so destinations can reuse a single instance
 * instead of creating new lambdas.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object HomeNavSingletons {
    // Empty content for a navigation destination.
    val emptyContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {}
}
