/*
 * Animates the menu offset back to zero, then calls onCollapsed once animateTo returns.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun collapseMenuCoroutine(offset: Animatable<Float, AnimationVector1D>, onCollapsed: () -> Unit) {
    offset.animateTo(0f)
    onCollapsed()
}
