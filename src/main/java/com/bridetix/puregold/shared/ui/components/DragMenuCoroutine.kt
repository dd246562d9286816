/*
 * Moves the menu offset by a drag delta at once, without animation, clamped between minus the menu
 * width and zero.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

suspend fun dragMenuCoroutine(offset: Animatable<Float, AnimationVector1D>, dragAmount: Float, contextMenuWidth: MutableState<Float>) {
    // For example, offset -50, drag -80 and width 100 give -130, which is clamped to -100.
    val newOffset = (offset.value + dragAmount).coerceIn(-readContextMenuWidth(contextMenuWidth), 0f)
    offset.snapTo(newOffset)
}
