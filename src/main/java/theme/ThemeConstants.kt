/*
 * Top-level vals, read by name after an import from package theme. BorderWidth, CornerRadius and
 * SpacingSmall, SpacingMedium and SpacingLarge hold the same numbers as their lower-case twins in
 * ThemeValues.kt. They are separate properties, so editing one leaves the other unchanged.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The same kind of values under capitalised names (a file of their own: their JVM getters would clash).
val BarcodeHeight: Dp = 80.dp
val BorderWidth: Dp = 1.dp
val BorderWidthSelected: Dp = 2.dp
val CardShadowElevation: Dp = 4.dp
val CornerRadius: Dp = 8.dp
val CornerRadiusLarge: Dp = 16.dp
val CornerRadiusSmall: Dp = 4.dp
val GradientBackgroundEnd: Color = Color(0xFFFFFFFF)
val GradientBackgroundStart: Color = Color(0xFFE8EFFB)
val GradientEnd: Color = Color(0xFF4F7FD0)
val GradientStart: Color = Color(0xFF1E4FA0)
val NoticeBorderGradientStart: Color = Color(0xFFC4C6D0)
val NoticeGradientStart: Color = Color(0xFF1E4FA0)
val NoticePadding: Dp = 16.dp
val OutlineColor: Color = Color(0xFFC4C6D0)
val QrCodeSize: Dp = 200.dp
val RadioRowPadding: Dp = 16.dp
val ScreenHorizontalPadding: Dp = 16.dp
val SpacingLarge: Dp = 20.dp
val SpacingMedium: Dp = 16.dp
val SpacingSmall: Dp = 8.dp
