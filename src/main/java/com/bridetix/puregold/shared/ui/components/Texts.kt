package com.bridetix.puregold.shared.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        fontFamily = fontFamily,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.bodyMedium,
    )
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
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun TitleText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        color = color,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.titleLarge,
    )
}

@Composable
fun HeaderText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
fun HeadlineText(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
fun HeadingText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        color = color,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
fun CaptionText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        color = color,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun SubtitleText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        color = color,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.titleSmall,
    )
}

@Composable
fun LabelText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        color = color,
        style = MaterialTheme.typography.labelLarge,
    )
}

@Composable
fun AppBodyText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    fontSize: Int? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        fontSize = fontSize?.sp ?: TextUnit.Unspecified,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun AmountText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        color = color,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.headlineMedium,
    )
}

@Composable
fun TitleMedium(
    text: String,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
) {
    Text(
        text = text,
        fontWeight = fontWeight,
        color = color,
        style = MaterialTheme.typography.titleMedium,
    )
}

@Composable
fun TextParagraph(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun BodyLarge(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
fun AppTitleText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.titleLarge,
    )
}

@Composable
fun AppTextTitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.titleLarge,
    )
}

@Composable
fun AppTextLabel(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        fontWeight = fontWeight,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.labelLarge,
    )
}

@Composable
fun AppTextCaption(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun AppSmallText(
    text: String,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        color = color,
        maxLines = maxLines,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun AppMessageText(
    text: String,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    fontSize: Int? = null,
) {
    Text(
        text = text,
        color = color,
        fontSize = fontSize?.sp ?: TextUnit.Unspecified,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun AppLabelText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        color = color,
        textAlign = textAlign ?: TextAlign.Unspecified,
        style = MaterialTheme.typography.labelLarge,
    )
}
