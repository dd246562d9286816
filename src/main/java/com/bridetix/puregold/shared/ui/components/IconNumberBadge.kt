/*
 * Draws content with a numeric badge when a positive count is given. The two count parameters and
 * the two content parameters are merged before deciding whether to wrap the content in a
 * BadgedBox.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import theme.AppColors

@Composable
fun IconNumberBadge(
    count: Int? = null,
    number: Int? = null,
    icon: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    // When both are set, count wins over number and icon wins over content.
    val count = count ?: number
    val content = icon ?: content
    // A null, zero or negative count shows the content with no badge.
    if (count != null && count > 0)
        BadgedBox(badge = { badgeLabel(count) }, content = { badgedBoxContent(content) })
    else
        content()
}

@Composable
private fun badgeLabel(count: Int) {
    // The badge has a fixed theme size, so a long number may not fit.
    Badge(modifier = Modifier.size(AppColors.badgeSize)) {
        TextBodySmall(
            text = count.toString(),
            color = MaterialTheme.colorScheme.onPrimary
        )
    }
}

@Composable
private fun badgedBoxContent(content: @Composable () -> Unit) {
    content()
}
