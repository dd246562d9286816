/*
 * Holds fixed composable lambdas for action bar slots: an empty slot, an empty row slot, and a
 * left-arrow icon with no content description.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.arrow_left

object ActionBarSingletons {
    /**
     * Each lambda is created once when the object initialises, so every caller that passes it as a
     * slot gets the same instance.
     */
    val emptyContent: @Composable () -> Unit = { emptyActionBarContent() }
    val emptyRowContent: @Composable (RowScope) -> Unit = { emptyRowActionBarContent(it) }
    val iconContent: @Composable () -> Unit = { actionBarIcon() }

    @Composable
    private fun emptyActionBarContent() {
        // empty content
    }

    @Composable
    private fun emptyRowActionBarContent(scope: RowScope) {
        // empty row content
    }

    @Composable
    private fun actionBarIcon() {
        Icon(
            painter = painterResource(Res.drawable.arrow_left),
            contentDescription = null
        )
    }
}
