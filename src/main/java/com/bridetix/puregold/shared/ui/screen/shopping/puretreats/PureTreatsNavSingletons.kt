package com.bridetix.puregold.shared.ui.screen.shopping.puretreats

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Holds composable lambdas as single shared instances, so each recomposition reuses the same
 * object instead of allocating a new one.
 */
internal object PureTreatsNavSingletons {
  // Empty destination content for the "view all treats" route
  val viewAllTreatsContent : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { }
}
