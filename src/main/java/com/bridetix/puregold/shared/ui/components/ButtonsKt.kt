/*
 * Compose button components: a small white rounded text chip, a filled and an outlined button
 * whose label fades in after a delay, and an icon row button with a subtitle or an "Unavailable"
 * state. Padding, corner radius and icon sizes come from AppColors helper calls, so changing those
 * values reshapes every button at once. Displayed text falls back in order through text, title and
 * label. The filled and outlined buttons run only one click handler, chosen by priority.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import theme.AppColors

/**
 * Shows text when it is non-null and label otherwise; the whole rounded white area is the click
 * target.
 */
@Composable
fun SmallTextButton(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    label: String = "",
    text: String? = null,
    onClick: VoidCallback,
) {
    // Modifier order matters here: the two paddings come before background, so they act as margin
    // outside the white shape. The clip comes before clickable, so the press ripple stays inside
    // the rounded corners.
    Box(
        modifier = modifier
            .padding(
                horizontal = 0.dp,
                vertical = AppColors.compactPadding()
            ).padding(
                horizontal = AppColors.itemPadding(),
                vertical = 0.dp
            )
            .background(Color.White, RoundedCornerShape(AppColors.cornerRadius()))
            .clip(RoundedCornerShape(AppColors.cornerRadius()))
            .clickable{ onClick() },
        contentAlignment = Alignment.Center
    ) {
        // These paddings repeat the outer ones but sit inside the white shape. Each side of the
        // text therefore gets one itemPadding of white horizontally and one compactPadding
        // vertically, besides the same amounts of outer margin.
        TextLabelLarge(
            modifier = Modifier
                .padding(
                    horizontal = 0.dp,
                    vertical = AppColors.compactPadding()
                ).padding(
                    horizontal = AppColors.itemPadding(),
                    vertical = 0.dp
                ),
            text = text ?: label,
            fontWeight = FontWeight.Bold,
            color = color
        )
    }
}




/**
 * Only the first non-null of onButtonClicked, action and onClick runs on a click. For example, if
 * both action and onClick are given, only action is called. Text falls back through text, title
 * and label for both the label and the icon description.
 */
@Composable
fun FilledButton(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    label: String = "",
    onClick: VoidCallback = {},
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
    textColor: Color = Color.Unspecified,
    text: String? = null,
    onButtonClicked: VoidCallback? = null,
    title: String? = null,
    action: VoidCallback? = null,
) {
    // remember keeps the flag across recompositions, but it starts false again whenever the button
    // re-enters composition, so the fade replays then.
    var labelVisible by remember { mutableStateOf(false) }

    // reveal the label 300 ms after first composition
    LaunchedEffect(Unit) {
        delay(300)
        // Writing this state from the effect's coroutine triggers recomposition. If the button
        // leaves composition before 300 ms, the coroutine is cancelled and that instance never
        // shows its label.
        labelVisible = true
    }
    // The elvis chain is evaluated inside the lambda on each click, so it uses the handlers from
    // the latest composition.
    Button(
        onClick = { (onButtonClicked ?: action ?: onClick)() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(AppColors.cornerRadius()),
        colors = colors
    ) {
        // The icon is not animated. For the first 300 ms the button shows only the icon, or an
        // empty body when there is no icon.
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = text ?: title ?: label,
                modifier = Modifier.padding(end = AppColors.compactPadding()),
                contentScale = ContentScale.Fit
            )
        }
        AnimatedVisibility (
            visible = labelVisible,
            enter = fadeIn()
        ) {
            Text(
                text = text ?: title ?: label,
                modifier = Modifier,
                color = textColor,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style =  MaterialTheme.typography.labelLarge,
            )
        }

    }
}

/**
 * The background is applied before the caller's modifier, so any padding the caller adds lies
 * inside the coloured area. Because clickable comes last, the touch area excludes that padding.
 * When disabled, clicks are ignored and "Unavailable" replaces subLabel.
 */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    title: String,
    enabled: Boolean = true,
    subLabel: String? = null,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    backgroundColor: Color? = null,
    onClick: VoidCallback
){
    Box(
        modifier = Modifier
            .background(backgroundColor ?: Color.White)
            .then(modifier)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(
                vertical = AppColors.itemPadding(),
                horizontal = AppColors.contentPadding()
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading icon is clipped to a rounded square filled with the primary colour, then
            // inset by compactPadding. The gap spacer that follows is added only when the icon
            // exists.
            if(leadingIcon != null){
                Icon(
                    painter = leadingIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppColors.leadingIconSize())
                        .clip(RoundedCornerShape(AppColors.cornerRadius()))
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(AppColors.compactPadding()),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
                Spacer(Modifier.size(AppColors.contentPadding()))
            }
            Column {
                TextLabelLarge(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // subLabel appears only when the button is enabled and subLabel is non-null. When
                // disabled, the error-coloured "Unavailable" text is shown even if subLabel is
                // null.
                if(enabled){
                    if(subLabel !=null){
                        TextBodySmall(
                            text = subLabel,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }else{
                    TextBodySmall(
                        text = "Unavailable",
                        fontWeight = FontWeight.SemiBold,
                        color = MaterialTheme.colorScheme.error
                    )
                }
            }
            // The weighted spacer takes whatever width the row has left, pushing the trailing icon
            // toward the row's end.
            Spacer(Modifier.weight(1f))
            if(trailingIcon != null){
                Image(
                    painter = trailingIcon,
                    contentDescription = null,
                    modifier = Modifier.size(AppColors.trailingIconSize())
                )
            }
        }
    }
}
/**
 * Uses the same delayed label reveal as FilledButton. onButtonClicked takes priority over onClick,
 * and color sets only the container through outlinedButtonColors.
 */
@Composable
fun OutlineButton(
    modifier: Modifier = Modifier,
    label: String = "",
    enabled: Boolean = true,
    onClick: VoidCallback = {},
    shape: Shape = RoundedCornerShape(AppColors.cornerRadius()),
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    text: String? = null,
    onButtonClicked: VoidCallback? = null,
) {

    var labelVisible by remember { mutableStateOf(false) }

    // reveal the label 300 ms after first composition
    LaunchedEffect(Unit) {
        delay(300)
        labelVisible = true
    }

    OutlinedButton(
        onClick = { (onButtonClicked ?: onClick)() },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.outlinedButtonColors(containerColor = color),
    ) {
        // There is no icon slot, so the outlined button's body is empty until the label fades in.
        AnimatedVisibility (
            visible = labelVisible,
            enter = fadeIn()
        ) {
            Text(
                text = text ?: label,
                modifier = Modifier,
                color = textColor,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style =  MaterialTheme.typography.labelLarge,
            )
        }

    }
}
