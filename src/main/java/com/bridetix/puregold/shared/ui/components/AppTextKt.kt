/*
 * Wraps Material3 Text in one composable per typography role, so screens get a fixed pairing of a
 * MaterialTheme typography style with a font size taken from AppColors. Each wrapper forwards its
 * optional parameters straight to Text. The explicit fontSize takes precedence over the size
 * inside the style, so the style still supplies line height, letter spacing and any weight or
 * family the caller leaves unset. There is no shared state and no call order; wrappers differ only
 * in style, size function and which extra parameters they expose.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import theme.AppColors

/* ======================= TITLE STYLES ======================= */

@Composable
fun TextTitleLarge(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Unspecified,
    fontFamily: FontFamily? = null,
) {
    // A null fontWeight or fontFamily falls back to what titleLarge defines. Color.Unspecified
    // lets Text take the style's color or, failing that, the current content color. maxLines of
    // Int.MAX_VALUE sets no line limit.
    Text(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        color = color,
        maxLines = maxLines,
        fontSize = AppColors.titleLargeFontSize(),
        textAlign = textAlign,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * Pairs the titleMedium style with bodyLargeFontSize, so it renders at the same size as
 * TextBodyLarge while keeping titleMedium's line height and spacing.
 */
@Composable
fun TextTitleMedium(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    // TextAlign.Unspecified defers to the alignment set in titleMedium rather than forcing one
    // here.
    Text(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        color = color,
        maxLines = maxLines,
        fontSize = AppColors.bodyLargeFontSize(),
        textAlign = textAlign,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Takes its size from bodyMediumFontSize, the same function TextBodyMedium and TextLabelLarge
 * call, so changing that function resizes all three.
 */
@Composable
fun TextTitleSmall(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    // With no overflow or softWrap parameter, callers can only limit this text through maxLines,
    // and Text's defaults decide how the cut looks.
    Text(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        color = color,
        maxLines = maxLines,
        fontSize = AppColors.bodyMediumFontSize(),
        textAlign = textAlign,
        style = MaterialTheme.typography.titleSmall
    )
}

/* ======================= BODY STYLES ======================= */

@Composable
fun TextBodyLarge(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration = TextDecoration.None,
    overflow: TextOverflow = TextOverflow.Clip,
    fontFamily: FontFamily? = null,
) {
    // This is the only body wrapper that accepts a fontFamily; TextBodyMedium and TextBodySmall
    // always use their style's family. With overflow = TextOverflow.Ellipsis and maxLines = 2,
    // text that needs three lines is cut after the second and ends in an ellipsis; with the
    // default Int.MAX_VALUE the line count never triggers overflow.
    Text(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        color = color,
        maxLines = maxLines,
        fontSize = AppColors.bodyLargeFontSize(),
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * Has no overflow parameter, so text here always clips.
 */
@Composable
fun TextBodyMedium(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration = TextDecoration.None,
) {
    // textDecoration defaults to None, which is a non-null value, so it replaces any decoration
    // bodyMedium carries instead of inheriting it.
    Text(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        color = color,
        maxLines = maxLines,
        fontSize = AppColors.bodyMediumFontSize(),
        textAlign = textAlign,
        textDecoration = textDecoration,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Here textAlign comes before maxLines, unlike the other wrappers, so pass these arguments by
 * name. A positional call copied from another wrapper would not compile, because the two types
 * differ.
 */
@Composable
fun TextBodySmall(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textDecoration: TextDecoration = TextDecoration.None,
    overflow: TextOverflow = TextOverflow.Clip
) {
    // Uses bodySmallFontSize, which is shared with TextLabelMedium.
    Text(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        color = color,
        maxLines = maxLines,
        fontSize = AppColors.bodySmallFontSize(),
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        style = MaterialTheme.typography.bodySmall
    )
}

/* ======================= HEADLINE STYLES ======================= */

@Composable
fun TextHeadlineLarge(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    // This is the only wrapper that calls headlineLargeFontSize, so that function sizes nothing
    // else in this set.
    Text(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        color = color,
        maxLines = maxLines,
        fontSize = AppColors.headlineLargeFontSize(),
        textAlign = textAlign,
        style = MaterialTheme.typography.headlineLarge
    )
}

/* ======================= LABEL STYLES ======================= */

@Composable
fun TextLabelLarge(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    textDecoration: TextDecoration = TextDecoration.None,
    fontFamily: FontFamily? = null

) {
    // A non-null fontFamily overrides labelLarge's family for this call only. The size comes from
    // bodyMediumFontSize rather than a label-specific function.
    Text(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        color = color,
        maxLines = maxLines,
        fontSize = AppColors.bodyMediumFontSize(),
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * Only TextLabelMedium and TextLabelSmall expose softWrap. Setting it to false keeps the text on
 * one line whatever the width, so pair it with TextOverflow.Ellipsis to mark the cut at the edge.
 */
@Composable
fun TextLabelMedium(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    textDecoration: TextDecoration = TextDecoration.None
) {
    // Shares bodySmallFontSize with TextBodySmall, so both render at the same size while keeping
    // labelMedium's line height and spacing.
    Text(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        color = color,
        maxLines = maxLines,
        fontSize = AppColors.bodySmallFontSize(),
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        style = MaterialTheme.typography.labelMedium
    )
}

/**
 * This is the only wrapper sized by labelSmallFontSize.
 */
@Composable
fun TextLabelSmall(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Unspecified,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    textDecoration: TextDecoration = TextDecoration.None
) {
    // The defaults here (Clip overflow, soft wrapping, no decoration, no line limit) match
    // TextLabelMedium, so the two differ only in style and size function.
    Text(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        color = color,
        maxLines = maxLines,
        fontSize = AppColors.labelSmallFontSize(),
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        style = MaterialTheme.typography.labelSmall
    )
}
