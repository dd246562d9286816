/*
 * Adds click handling to a modifier with no press indication, by routing through a composable
 * helper that gives clickable a null indication.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * composed lets the helper call remember separately for each element that uses this modifier.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    noRippleModifier(onClick)
}

/**
 * Makes the element clickable without showing any indication.
 */
@Composable
private fun Modifier.noRippleModifier(onClick: () -> Unit): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    return clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = remember(onClick) { { onClick() } }
    )
}
