/*
 * Top-level vals, and several share names with AppColors members (borderWidth, cornerRadius,
 * iconSize, horizontalPadding). An imported bare name reads this file's val, while
 * AppColors.iconSize reads the object's. The two are kept apart, so changing one never changes the
 * other.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Sizes and colours the screens import one by one from theme.
val backgroundGradientEnd: Color = Color(0xFF4F7FD0)
/**
 * This pair repeats GradientStart and GradientEnd of ThemeConstants.kt, not its
 * GradientBackgroundStart and GradientBackgroundEnd, which hold other values.
 */
val backgroundGradientStart: Color = Color(0xFF1E4FA0)
val barcodeSize: Dp = 200.dp
val borderWidth: Dp = 1.dp
val cardContentPadding: Dp = 16.dp
val cardCornerRadius: Dp = 8.dp
val cardElevation: Dp = 4.dp
val cardShadowElevation: Dp = 4.dp
val cardVerticalPadding: Dp = 16.dp
val certificateLogoSize: Dp = 96.dp
val certificateSealSize: Dp = 96.dp
val contentPadding: Dp = 16.dp
val cornerRadius: Dp = 8.dp
val cornerRadiusLarge: Dp = 16.dp
val cornerRadiusMedium: Dp = 8.dp
val cornerRadiusSmall: Dp = 4.dp
val defaultSpacing: Dp = 16.dp
val dividerColor: Color = Color(0xFFC4C6D0)
val dividerThickness: Dp = 1.dp
val emptyImageSize: Dp = 96.dp
val emptyStatePadding: Dp = 16.dp
val fieldTopPadding: Dp = 16.dp
val horizontalPadding: Dp = 16.dp
val iconCornerRadius: Dp = 8.dp
val iconSize: Dp = 24.dp
val iconSpacing: Dp = 16.dp
val illustrationBottomPadding: Dp = 16.dp
val illustrationSize: Dp = 96.dp
val instructionsBorderColor: Color = Color(0xFFC4C6D0)
val instructionsGradientStart: Color = Color(0xFF1E4FA0)
val qrCodeHeight: Dp = 80.dp
val qrShimmerHeight: Dp = 80.dp
val rowTopSpacing: Dp = 16.dp
val screenHorizontalPadding: Dp = 16.dp
val screenPadding: Dp = 16.dp
val sectionSpacing: Dp = 16.dp
val sectionTitleTopPadding: Dp = 16.dp
val sectionTopSpacing: Dp = 16.dp
/**
 * All five shimmer heights here are 16.dp. Each is its own val, so one can change without touching
 * the others.
 */
val shimmerHeight: Dp = 16.dp
val shimmerHeightLarge: Dp = 16.dp
val shimmerHeightSmall: Dp = 16.dp
val shimmerLineHeight: Dp = 16.dp
val shimmerSmallLineHeight: Dp = 16.dp
val smallSpacing: Dp = 8.dp
val space20: Dp = 20.dp
val spaceLarge: Dp = 20.dp
val spaceMedium: Dp = 16.dp
val spaceSmall: Dp = 8.dp
/**
 * At 24.dp, spacingExtraLarge is the one spacing above the 20.dp large step in any of the theme
 * files.
 */
val spacingExtraLarge: Dp = 24.dp
val spacingLarge: Dp = 20.dp
val spacingMedium: Dp = 16.dp
val spacingSmall: Dp = 8.dp
val thumbnailSize: Dp = 96.dp
val titleVerticalPadding: Dp = 16.dp
