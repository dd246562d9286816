/*
 * Stateless toggle rows that put a Material 3 checkbox or radio button beside a large text label;
 * the caller owns the checked or selected state and gets taps through callbacks.
 * OutlinedRadioButton wraps LabeledRadioButton in a rounded, bordered, clickable box whose border
 * thickens and turns to a gradient when selected.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontFamily
import theme.BorderWidth
import theme.BorderWidthSelected
import theme.CornerRadius
import theme.GradientEnd
import theme.GradientStart
import theme.OutlineColor
import theme.RadioRowPadding

@Composable
fun LabeledCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheck: (Boolean) -> Unit = {},
    label: String = "",
    text: String? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A non-null onCheckedChange takes precedence over onCheck; if neither is passed, the
        // default onCheck does nothing, so the box only changes when the caller updates checked.
        Checkbox(checked = checked, onCheckedChange = { (onCheckedChange ?: onCheck)(it) })

        // A non-null text replaces label, even when label is also given.
        TextLabelLarge(modifier = Modifier, text = text ?: label)
    }
}

@Composable
fun LabeledRadioButton(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.padding(horizontal = RadioRowPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick)

        // The default font family is passed explicitly here, while the checkbox label passes no
        // fontFamily.
        TextLabelLarge(modifier = Modifier, text = label, fontFamily = FontFamily.Default)
    }
}

@Composable
fun OutlinedRadioButton(
    modifier: Modifier,
    label: String,
    onClick: () -> Unit,
    selected: Boolean = false
) {
    val shape = RoundedCornerShape(CornerRadius)
    // Clipping comes before border and background so both follow the rounded shape; when
    // unselected, a two-stop list of one color draws a plain outline with the same gradient brush.
    Box(
        modifier = modifier
            .clip(shape)
            .border(
                width = if (selected) BorderWidthSelected else BorderWidth,
                brush = Brush.linearGradient(
                    colors = if (selected)
                        listOf(GradientStart, GradientEnd)
                    else
                        listOf(OutlineColor, OutlineColor)
                ),
                shape = shape
            )
            .background(
                MaterialTheme.colorScheme.surface
            )
            .clickable(onClick = onClick)
    ) {
        // The same onClick goes to the box and the inner radio button, so both the dot and the
        // surrounding area trigger it.
        LabeledRadioButton(
            modifier = Modifier.fillMaxWidth(),
            label = label,
            selected = selected,
            onClick = onClick
        )
    }
}
