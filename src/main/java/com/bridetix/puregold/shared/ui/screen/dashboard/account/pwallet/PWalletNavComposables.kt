/*
 * Exposes one navigation destination content lambda, typed to match the content parameter of
 * composable() with an AnimatedContentScope receiver.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object PWalletNavComposables {
    // Destination content that renders nothing
    val pWalletNavContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { }
}
