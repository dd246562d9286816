/*
 * Named text composables that the screens call, each fixing one Material typography style and
 * forwarding a chosen subset of overrides to one private helper. Every public function goes
 * through StyledText, which draws a Material Text with the style as its base. An override left at
 * its default keeps the style's own value. Several names share a style: bodyMedium sits behind
 * AppText, BodyText, AppBodyText, TextParagraph and AppMessageText, so a change to the theme's
 * typography changes all of them together.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/*
 * Text styles under the names the screens call them by; each takes only the parameters its callers
 * pass, and draws one Material typography style.
 */

@Composable
private fun StyledText(
    style: TextStyle,
    modifier: Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontFamily: FontFamily? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    // Explicit arguments win over the style: a non-null fontWeight or fontFamily, or a specified
    // color or fontSize, replaces the style's value, while null and Unspecified fall back to it.
    // Callers pass textAlign as null by default, and that null becomes TextAlign.Unspecified here,
    // so the style's alignment stays in effect.
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        fontFamily = fontFamily,
        fontSize = fontSize,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = style,
    )
}

/**
 * Has the widest set of overrides on bodyMedium. With the defaults, maxLines is Int.MAX_VALUE,
 * which means no line limit, so the Clip overflow only matters once a caller sets maxLines.
 */
@Composable
fun AppText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontFamily: FontFamily? = null,
) {
    StyledText(MaterialTheme.typography.bodyMedium, modifier, text, fontWeight = fontWeight, color = color, maxLines = maxLines, overflow = overflow, fontFamily = fontFamily, textAlign = textAlign)
}

@Composable
fun BodyText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Uses bodyMedium like AppText but offers no overflow or fontFamily, so text cut off by
    // maxLines is always clipped.
    StyledText(MaterialTheme.typography.bodyMedium, modifier, text, fontWeight = fontWeight, color = color, maxLines = maxLines, textAlign = textAlign)
}

@Composable
fun TitleText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    // titleLarge with a color override. AppTitleText and AppTextTitle use the same style without
    // one.
    StyledText(MaterialTheme.typography.titleLarge, modifier, text, fontWeight = fontWeight, color = color, textAlign = textAlign)
}

@Composable
fun HeaderText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
) {
    // headlineSmall without a color parameter. The color comes from the style, or from the
    // surrounding content color when the style leaves it unspecified.
    StyledText(MaterialTheme.typography.headlineSmall, modifier, text, fontWeight = fontWeight, textAlign = textAlign)
}

@Composable
fun HeadlineText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Passes only the text and modifier, so it draws headlineSmall exactly as the theme defines
    // it.
    StyledText(MaterialTheme.typography.headlineSmall, modifier, text)
}

@Composable
fun HeadingText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    // The same headlineSmall as HeaderText, with a color override added.
    StyledText(MaterialTheme.typography.headlineSmall, modifier, text, fontWeight = fontWeight, color = color, textAlign = textAlign)
}

@Composable
fun CaptionText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
) {
    // bodySmall. Alignment always comes from the style, since no textAlign is taken.
    StyledText(MaterialTheme.typography.bodySmall, modifier, text, fontWeight = fontWeight, color = color)
}

@Composable
fun SubtitleText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    // titleSmall, with weight, color and alignment overrides.
    StyledText(MaterialTheme.typography.titleSmall, modifier, text, fontWeight = fontWeight, color = color, textAlign = textAlign)
}

@Composable
fun LabelText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
) {
    // labelLarge, with weight and color but no alignment. AppTextLabel and AppLabelText use the
    // same style with other subsets.
    StyledText(MaterialTheme.typography.labelLarge, modifier, text, fontWeight = fontWeight, color = color)
}

@Composable
fun AppBodyText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    fontSize: Int? = null,
) {
    // fontSize is a plain number read as sp: 16 becomes 16.sp, and null keeps the style's size.
    // AppMessageText maps it the same way.
    StyledText(MaterialTheme.typography.bodyMedium, modifier, text, fontWeight = fontWeight, fontSize = fontSize?.sp ?: TextUnit.Unspecified, textAlign = textAlign)
}

@Composable
fun AmountText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    // The only function on headlineMedium, one step larger than the headline names above.
    StyledText(MaterialTheme.typography.headlineMedium, modifier, text, fontWeight = fontWeight, color = color, textAlign = textAlign)
}

@Composable
fun TitleMedium(
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
) {
    // Always passes the bare Modifier, so callers cannot pad or size this text.
    StyledText(MaterialTheme.typography.titleMedium, Modifier, text, fontWeight = fontWeight, color = color)
}

@Composable
fun TextParagraph(
    modifier: Modifier = Modifier,
    text: String,
) {
    // bodyMedium with no overrides at all.
    StyledText(MaterialTheme.typography.bodyMedium, modifier, text)
}

@Composable
fun BodyLarge(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
) {
    // The only function on bodyLarge.
    StyledText(MaterialTheme.typography.bodyLarge, modifier, text, fontWeight = fontWeight, textAlign = textAlign)
}

@Composable
fun AppTitleText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
) {
    // titleLarge with weight and alignment, but color from the style.
    StyledText(MaterialTheme.typography.titleLarge, modifier, text, fontWeight = fontWeight, textAlign = textAlign)
}

@Composable
fun AppTextTitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    // titleLarge with no overrides.
    StyledText(MaterialTheme.typography.titleLarge, modifier, text)
}

@Composable
fun AppTextLabel(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
) {
    // labelLarge with weight and alignment, but no color.
    StyledText(MaterialTheme.typography.labelLarge, modifier, text, fontWeight = fontWeight, textAlign = textAlign)
}

@Composable
fun AppTextCaption(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null,
) {
    // bodySmall with only an alignment override.
    StyledText(MaterialTheme.typography.bodySmall, modifier, text, textAlign = textAlign)
}

@Composable
fun AppSmallText(
    text: String,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) {
    // bodySmall with a fixed Modifier. maxLines lets callers cut long text, which is then clipped.
    StyledText(MaterialTheme.typography.bodySmall, Modifier, text, color = color, maxLines = maxLines)
}

@Composable
fun AppMessageText(
    text: String,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    fontSize: Int? = null,
) {
    // bodyMedium with a fixed Modifier and an Int size in sp.
    StyledText(MaterialTheme.typography.bodyMedium, Modifier, text, color = color, fontSize = fontSize?.sp ?: TextUnit.Unspecified, textAlign = textAlign)
}

@Composable
fun AppLabelText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    // labelLarge with color and alignment, but no weight.
    StyledText(MaterialTheme.typography.labelLarge, modifier, text, color = color, textAlign = textAlign)
}
