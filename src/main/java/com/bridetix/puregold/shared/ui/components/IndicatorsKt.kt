/*
 * Draws one row of a password-rule checklist. The row holds a small icon badge that switches
 * between a check mark and a close mark, followed by the rule text. The badge and the text share
 * one colour, chosen from whether the rule is met.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.check
import resources.close
import theme.AppColors

/**
 * Displays a password indicator item showing whether a password rule is satisfied.
 *
 * @param label Description of the password requirement.
 * @param bool True if the rule is met, false otherwise.
 */
@Composable
fun PasswordIndicator(label: String, bool: Boolean = false) {
    Row(
        modifier = Modifier
            .padding(vertical = AppColors.verticalSpacing())
            .padding(horizontal = AppColors.horizontalSpacing()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Met rules use onSurface and unmet rules use the dimmer onSurfaceVariant; this one colour
        // fills the badge and tints the label.
        val iconColor =
            if (bool) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant
        // The glyph is tinted with the background colour so it shows as a cut-out on the coloured
        // badge; the padding applied after background insets the glyph by 2 dp inside the badge.
        Icon(
            painter = if (bool) painterResource(Res.drawable.check) else painterResource(Res.drawable.close),
            contentDescription = label,
            modifier = Modifier
                .size(AppColors.indicatorIconSize())
                .background(
                    color = iconColor,
                    shape = RoundedCornerShape(AppColors.indicatorCornerRadius())
                )
                .padding(2.dp),
            tint = MaterialTheme.colorScheme.background
        )

        // The start padding separates the text from the badge by the same spacing the row uses
        // horizontally.
        TextBodyMedium(
            modifier = Modifier.padding(start = AppColors.horizontalSpacing()),
            text = label,
            color = iconColor
        )
    }
}
