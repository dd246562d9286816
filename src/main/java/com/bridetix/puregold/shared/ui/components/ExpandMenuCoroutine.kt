/*
 * Animates the offset to minus the width from readContextMenuWidth, the far end of the drag range,
 * then calls onExpanded once animateTo returns.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

suspend fun expandMenuCoroutine(offset: Animatable<Float, AnimationVector1D>, onExpanded: () -> Unit, contextMenuWidth: MutableState<Float>) {
    offset.animateTo(-readContextMenuWidth(contextMenuWidth))
    onExpanded()
}
