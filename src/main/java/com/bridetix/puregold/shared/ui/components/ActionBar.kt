/*
 * Builds two top app bars: a general toolbar and a bar for stepped verification flows. The general
 * toolbar resolves its colours, its title and a single back action from several overlapping
 * parameters, then hands them to a center-aligned Material bar. Private helpers fill its title and
 * navigation slots. The verification bar shows a row of progress segments as its title, with a
 * back arrow and a step counter beside it.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.arrowLeft
import theme.AppColors
import theme.IconColors

/**
 * The first non-null of navigationAction, onBackPressed, onNavigationClick and onBackClick becomes
 * the back action. If showBackButton is false, that action is dropped and no arrow button is
 * drawn. The container colour falls back from containerColor to backgroundColor to white.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    navigationIcon: Painter? = null,
    navigationAction: (() -> Unit)? = null,
    titleContent: (@Composable () -> Unit)? = null,
    title: String? = null,
    isActive: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color? = null,
    titleColor: Color? = null,
    onBackPressed: (() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    showBackButton: Boolean = true,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
) {
    // A bar given only backgroundColor takes the content colour that goes with it; the content
    // colour, given or so derived, colours the title and the action icons alike.
    val barContentColor = contentColor ?: backgroundColor?.let { contentColorFor(it) }
    // An explicit titleColor outranks the shared content colour for the title alone. Black is used
    // only when neither is given.
    CenterAlignedTopAppBar(
        title = { ToolbarTitleContent(title = title, titleContent = titleContent) },
        modifier = Modifier.then(modifier),
        navigationIcon = {
            ToolbarNavigationIcon(
                navigationIcon = navigationIcon,
                navigationAction = if (showBackButton) navigationAction ?: onBackPressed ?: onNavigationClick ?: onBackClick else null,
                isActive = isActive
            )
        },
        actions = { actions.invoke(this) },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = containerColor ?: backgroundColor ?: Color.White,
            titleContentColor = titleColor ?: barContentColor ?: Color.Black,
            actionIconContentColor = barContentColor ?: Color.Unspecified,
        )
    )
}

@Composable
private fun ToolbarTitleContent(
    title: String?,
    titleContent: @Composable (() -> Unit)?
) {
    // A non-empty title wins over titleContent. An empty string counts as absent, so titleContent
    // is shown instead. If both are absent, the title slot stays blank.
    if (title.isNullOrEmpty()) titleContent?.invoke()
    else TextBodyLarge(text = title, overflow = TextOverflow.Ellipsis)
}

@Composable
private fun ToolbarNavigationIcon(
    navigationIcon: Painter?,
    navigationAction: (() -> Unit)?,
    isActive: Boolean
) {
    // The painter and the back button are independent, so both can appear in the navigation slot,
    // with the image emitted first. The image has no click handling of its own.
    navigationIcon?.let {
        Image(painter = it, contentDescription = null, modifier = Modifier)
    }
    // The button always draws the arrowLeft drawable, whatever navigationIcon holds. It appears
    // only when an action survived the selection in Toolbar.
    navigationAction?.let {
        IconButton(onClick = { it() }) {
            ToolbarIcon(isActive)
        }
    }
}

@Composable
private fun ToolbarIcon(isActive: Boolean) {
    // isActive only switches the tint between the active and inactive IconColors values. The
    // drawable stays the same.
    Icon(
        painter = painterResource(Res.drawable.arrowLeft),
        contentDescription = null,
        tint = if (isActive) IconColors.activeColor() else IconColors.inactiveColor()
    )
}

/**
 * Uses a plain TopAppBar with a white container, unlike Toolbar's center-aligned bar. The progress
 * row fills the title slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerificationTopBar(
    totalSteps: Int,
    currentStep: Int,
    onBackPressed: () -> Unit
) {
    TopAppBar(
        title = {
            VerificationProgressIndicator(totalSteps, currentStep)
        },
        navigationIcon = { VerificationBackButton(onBackPressed) },
        actions = { VerificationTitleCounter(currentStep, totalSteps) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.White
        )
    )
}

@Composable
private fun VerificationProgressIndicator(
    totalSteps: Int,
    currentStep: Int
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Segment index runs from 0 to totalSteps - 1 and is filled while currentStep > index. For
        // example, with totalSteps 4 and currentStep 2, segments 0 and 1 take the primary colour
        // and 2 and 3 take outlineVariant. A currentStep of 0 fills none, and one of totalSteps or
        // more fills all. With totalSteps of 0 or less, no segments are drawn. Equal weights give
        // every segment the same width, separated by a 1dp end gap.
        repeat(totalSteps) { index ->
            HorizontalDivider(
                modifier = Modifier.weight(1f).padding(end = 1.dp)
                    .clip(RoundedCornerShape(AppColors.cornerRadius())),
                thickness = AppColors.dividerThickness(),
                color = if (currentStep > index) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.outlineVariant
            )
        }
    }
}

@Composable
private fun VerificationBackButton(onBackPressed: () -> Unit) {
    // Unlike ToolbarIcon, this arrow gets no explicit tint.
    IconButton(onClick = { onBackPressed() }) {
        Icon(painter = painterResource(Res.drawable.arrowLeft), contentDescription = null)
    }
}

@Composable
private fun VerificationTitleCounter(
    currentStep: Int,
    totalSteps: Int
) {
    // Prints the two numbers as given, for example "2/4". They are not clamped, so a currentStep
    // past totalSteps reads like "5/4".
    TextLabelSmall(
        text = "$currentStep/$totalSteps",
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(horizontal = AppColors.horizontalPadding()).padding(end = AppColors.endPadding())

    )
}
