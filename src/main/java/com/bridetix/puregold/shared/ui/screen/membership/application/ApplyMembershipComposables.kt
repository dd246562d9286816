/*
 * Supplies the apply-membership screen body as a composable lambda that takes the surrounding
 * layout's PaddingValues and renders a top-aligned, start-aligned column inset by that padding's
 * top and bottom plus the shared horizontal screen padding.
 */
package com.bridetix.puregold.shared.ui.screen.membership.application

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.screenHorizontalPadding

object ApplyMembershipComposables {
    /**
     * Held as a lambda value so it can be handed directly to a content slot that passes in
     * PaddingValues.
     */
    val paddingContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        ApplyMembershipContent(paddingValues)
    }

    @Composable
    private fun ApplyMembershipContent(paddingValues: PaddingValues) {
        // Only the top and bottom insets of paddingValues are applied; any start or end inset is
        // replaced by screenHorizontalPadding.
        Column(
            modifier = Modifier
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding(),
                )
                .padding(horizontal = screenHorizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
        }
    }
}
