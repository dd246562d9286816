/*
 * Each Kotlin object holds a group of design values read by qualified name, such as
 * AppColors.cardPadding or Dimens.iconSize. Many names exist both as a val and as a zero-argument
 * fun that returns that val, so AppColors.cardPadding and AppColors.cardPadding() both give 16.dp.
 * Names that have only a fun form must be called with parentheses. No member is @Composable, so
 * every value can be read outside composition. Light and dark colours are separate functions: the
 * caller picks one, and nothing here reads the system theme.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's colours and sizes under the names the screens read them by. Plain values: text on
 * each colour stays readable, and active, inactive and selected states differ.
 */
object AppColors {
    fun avatarPadding(): Dp = 16.dp
    fun avatarSize(): Dp = 96.dp
    /**
     * backgroundDark returns the same value as surfaceDark, onBackgroundLight, onSurfaceLight and
     * TextOnSurface. Each is its own member, so editing one leaves the others unchanged.
     */
    fun backgroundDark(): Color = Color(0xFF1A1C1E)
    /**
     * backgroundLight shares its value with surfaceLight, White, onPrimaryLight, onErrorLight,
     * onTertiaryLight, AppPalette.cardBackground and IconColors.activeColor().
     */
    fun backgroundLight(): Color = Color(0xFFFFFFFF)
    val badgeCornerRadius: Dp = 8.dp
    val badgeSize: Dp = 24.dp
    fun bannerHeight(): Dp = 160.dp
    fun bodyLargeFontSize(): TextUnit = 16.sp
    fun bodyMediumFontSize(): TextUnit = 14.sp
    fun bodySmallFontSize(): TextUnit = 12.sp
    fun borderRadius(): Dp = 8.dp
    val borderWidth: Dp = 1.dp
    /**
     * Inside the object, an unqualified borderWidth means this object's own val, not the top-level
     * borderWidth of ThemeValues.kt, because member scope wins over package scope. The same holds
     * for every fun here that returns a same-named val.
     */
    fun borderWidth(): Dp = borderWidth
    val bottomPadding: Dp = 16.dp
    fun bottomSpacing(): Dp = 16.dp
    val bubbleBottomSpacing: Dp = 16.dp
    val bubblePadding: Dp = 16.dp
    val buttonElevation: Dp = 4.dp
    val buttonIconSize: Dp = 24.dp
    fun buttonSpacing(): Dp = 16.dp
    val cardCornerRadius: Dp = 8.dp
    fun cardCornerRadius(): Dp = cardCornerRadius
    val cardElevation: Dp = 4.dp
    fun cardElevation(): Dp = cardElevation
    val cardPadding: Dp = 16.dp
    fun cardPadding(): Dp = cardPadding
    fun cardWidth(): Dp = 160.dp
    fun certifiedImageHeight(): Dp = 96.dp
    fun compactPadding(): Dp = 16.dp
    val contentHorizontalPadding: Dp = 16.dp
    fun contentPadding(): Dp = 16.dp
    val cornerMedium: Dp = 8.dp
    val cornerRadius: Dp = 8.dp
    fun cornerRadius(): Dp = cornerRadius
    val cornerSmall: Dp = 4.dp
    fun defaultSpacing(): Dp = 16.dp
    val dialogCornerRadius: Dp = 8.dp
    fun dialogCornerRadius(): Dp = dialogCornerRadius
    val dialogHorizontalPadding: Dp = 16.dp
    fun dialogHorizontalPadding(): Dp = dialogHorizontalPadding
    val dialogPadding: Dp = 16.dp
    fun dialogPadding(): Dp = dialogPadding
    fun dialogVerticalPadding(): Dp = 16.dp
    /**
     * Read as AppColors.Divider. The same value is returned by outlineVariantLight,
     * onSurfaceVariantDark, AppPalette.borderColor, OutlineColor and dividerColor.
     */
    val Divider: Color = Color(0xFFC4C6D0)
    fun dividerThickness(): Dp = 1.dp
    val dropdownPadding: Dp = 16.dp
    val emptyImageHeight: Dp = 96.dp
    fun endPadding(): Dp = 16.dp
    fun errorContainerDark(): Color = Color(0xFF93000A)
    fun errorContainerLight(): Color = Color(0xFFFFDAD6)
    fun errorDark(): Color = Color(0xFFFFB4AB)
    fun errorLight(): Color = Color(0xFFBA1A1A)
    val fieldCornerRadius: Dp = 8.dp
    val fieldTopPadding: Dp = 16.dp
    val flashDealsIconSize: Dp = 24.dp
    val gradientEnd: Color = Color(0xFF4F7FD0)
    fun gradientEnd(): Color = gradientEnd
    /**
     * gradientStart holds the same value as primary, primaryLight(), inversePrimaryDark(),
     * headerBackground and the top-level GradientStart. gradientEnd has no such twin inside
     * AppColors.
     */
    val gradientStart: Color = Color(0xFF1E4FA0)
    fun gradientStart(): Color = gradientStart
    val headerBackground: Color = Color(0xFF1E4FA0)
    fun headerBottomSpacing(): Dp = 16.dp
    fun headerTopSpacing(): Dp = 16.dp
    /**
     * headlineLargeFontSize() and titleLargeFontSize are both 20.sp, four above
     * bodyLargeFontSize's 16.sp. The body sizes step down 16, 14 and 12.
     */
    fun headlineLargeFontSize(): TextUnit = 20.sp
    fun horizontalGap(): Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    fun horizontalPadding(): Dp = horizontalPadding
    fun horizontalSpacing(): Dp = 16.dp
    val iconSize: Dp = 24.dp
    fun iconSize(): Dp = iconSize
    val imageSize: Dp = 96.dp
    fun imageSize(): Dp = imageSize
    fun indicatorCornerRadius(): Dp = 8.dp
    fun indicatorIconSize(): Dp = 24.dp
    val inputBarHorizontalPadding: Dp = 16.dp
    val inputBarSpacing: Dp = 16.dp
    val inputCornerRadius: Dp = 8.dp
    fun inputSpacing(): Dp = 16.dp
    /**
     * inputTextSize is a val at 16.sp, the same size as bodyLargeFontSize(). Sizes in sp scale
     * with the user's font-size setting, unlike the Dp values.
     */
    val inputTextSize: TextUnit = 16.sp
    fun inverseOnSurfaceDark(): Color = Color(0xFF2F3033)
    fun inverseOnSurfaceLight(): Color = Color(0xFFF1F0F4)
    /**
     * The inverse primaries swap the primary pair: inversePrimaryDark() returns primaryLight()'s
     * value and inversePrimaryLight() returns primaryDark()'s. Likewise inverseSurfaceLight()
     * equals inverseOnSurfaceDark(), and inverseSurfaceDark() equals onSurfaceDark().
     */
    fun inversePrimaryDark(): Color = Color(0xFF1E4FA0)
    fun inversePrimaryLight(): Color = Color(0xFFAAC7FF)
    fun inverseSurfaceDark(): Color = Color(0xFFE3E2E6)
    fun inverseSurfaceLight(): Color = Color(0xFF2F3033)
    fun itemPadding(): Dp = 16.dp
    val itemSpacing: Dp = 16.dp
    fun itemSpacing(): Dp = itemSpacing
    fun keyCornerRadius(): Dp = 8.dp
    fun keyPadding(): Dp = 8.dp
    fun labelSmallFontSize(): TextUnit = 12.sp
    fun leadingIconSize(): Dp = 24.dp
    val lineHeightLarge: Dp = 48.dp
    val lineHeightMedium: Dp = 48.dp
    val lineHeightSmall: Dp = 48.dp
    fun logoBottomPadding(): Dp = 16.dp
    fun logoCornerRadius(): Dp = 8.dp
    fun logoSize(): Dp = 96.dp
    fun logoTextTopPadding(): Dp = 16.dp
    fun onBackgroundDark(): Color = Color(0xFFE3E2E6)
    fun onBackgroundLight(): Color = Color(0xFF1A1C1E)
    fun onErrorContainerDark(): Color = Color(0xFFFFDAD6)
    fun onErrorContainerLight(): Color = Color(0xFF410002)
    fun onErrorDark(): Color = Color(0xFF690005)
    fun onErrorLight(): Color = Color(0xFFFFFFFF)
    fun onPrimaryContainerDark(): Color = Color(0xFFD6E2FF)
    fun onPrimaryContainerLight(): Color = Color(0xFF001A41)
    fun onPrimaryDark(): Color = Color(0xFF002F66)
    fun onPrimaryLight(): Color = Color(0xFFFFFFFF)
    fun onSecondaryContainerDark(): Color = Color(0xFFFFE08A)
    fun onSecondaryContainerLight(): Color = Color(0xFF241A00)
    fun onSecondaryDark(): Color = Color(0xFF3C2F00)
    fun onSecondaryLight(): Color = Color(0xFF1F1B00)
    fun onSurfaceDark(): Color = Color(0xFFE3E2E6)
    fun onSurfaceLight(): Color = Color(0xFF1A1C1E)
    fun onSurfaceVariantDark(): Color = Color(0xFFC4C6D0)
    fun onSurfaceVariantLight(): Color = Color(0xFF44474F)
    fun onTertiaryContainerDark(): Color = Color(0xFFC8E6C9)
    fun onTertiaryContainerLight(): Color = Color(0xFF0B2E0E)
    fun onTertiaryDark(): Color = Color(0xFF0B2E0E)
    fun onTertiaryLight(): Color = Color(0xFFFFFFFF)
    fun optionSpacing(): Dp = 16.dp
    val otpImageSize: Dp = 96.dp
    fun outlineDark(): Color = Color(0xFF8E9099)
    fun outlineLight(): Color = Color(0xFF74777F)
    fun outlineVariantDark(): Color = Color(0xFF44474F)
    fun outlineVariantLight(): Color = Color(0xFFC4C6D0)
    val padding: Dp = 16.dp
    val padding_0: Dp = 0.dp
    fun pinSpacing(): Dp = 8.dp
    /**
     * primary is a single value equal to primaryLight(). Reading it gives that value whether the
     * device is in light or dark mode, while primaryDark() gives the dark one.
     */
    val primary: Color = Color(0xFF1E4FA0)
    fun primaryContainerDark(): Color = Color(0xFF00458F)
    fun primaryContainerLight(): Color = Color(0xFFD6E2FF)
    fun primaryDark(): Color = Color(0xFFAAC7FF)
    fun primaryLight(): Color = Color(0xFF1E4FA0)
    fun productListExtraHeight(): Dp = 160.dp
    fun productListHeight(): Dp = 160.dp
    fun productSpacing(): Dp = 16.dp
    val progressIndicatorHeight: Dp = 48.dp
    val screenPadding: Dp = 16.dp
    fun screenPadding(): Dp = screenPadding
    fun scrimDark(): Color = Color(0xFF000000)
    fun scrimLight(): Color = Color(0xFF000000)
    fun secondaryContainerDark(): Color = Color(0xFF574500)
    fun secondaryContainerLight(): Color = Color(0xFFFFE08A)
    fun secondaryDark(): Color = Color(0xFFE9C349)
    fun secondaryLight(): Color = Color(0xFFF2B705)
    fun sectionBottomPadding(): Dp = 16.dp
    fun sectionPadding(): Dp = 16.dp
    val sectionSpacing: Dp = 16.dp
    fun sectionSpacing(): Dp = sectionSpacing
    fun sectionTopPadding(): Dp = 16.dp
    val sheetCornerRadius: Dp = 8.dp
    val sheetMinHeight: Dp = 160.dp
    fun shimmerBlockHeight(): Dp = 16.dp
    fun shimmerCardWidth(): Dp = 160.dp
    val shimmerCircleSize: Dp = 16.dp
    fun shimmerCornerRadius(): Dp = 8.dp
    fun shimmerHorizontalPadding(): Dp = 16.dp
    fun shimmerItemHeight(): Dp = 16.dp
    fun shimmerLineHeight(): Dp = 16.dp
    val shimmerSubtitleHeight: Dp = 16.dp
    val shimmerTitleHeight: Dp = 16.dp
    val shopOnlineImagePadding: Dp = 16.dp
    val shopOnlineImageSize: Dp = 96.dp
    /**
     * The spacing scale repeats here as 8, 16 and 20 dp under both space* and spacing* names, and
     * again in Dimens, Dimensions and ThemeValues.kt. Each copy is a separate val, so a change
     * reaches only the callers of that copy.
     */
    val spaceLarge: Dp = 20.dp
    val spaceMedium: Dp = 16.dp
    val spacerHeight: Dp = 48.dp
    val spaceSmall: Dp = 8.dp
    fun spacing(): Dp = 16.dp
    val spacingLarge: Dp = 20.dp
    val spacingMedium: Dp = 16.dp
    val spacingSmall: Dp = 8.dp
    fun surfaceDark(): Color = Color(0xFF1A1C1E)
    fun surfaceLight(): Color = Color(0xFFFFFFFF)
    fun surfaceVariantDark(): Color = Color(0xFF44474F)
    fun surfaceVariantLight(): Color = Color(0xFFE1E2EC)
    fun tertiaryContainerDark(): Color = Color(0xFF1B5E20)
    fun tertiaryContainerLight(): Color = Color(0xFF1B5E20)
    fun tertiaryDark(): Color = Color(0xFFA5D6A7)
    fun tertiaryLight(): Color = Color(0xFF2E7D32)
    /**
     * TextOnSurface is fixed at the light scheme's onSurfaceLight() value and does not follow dark
     * mode.
     */
    val TextOnSurface: Color = Color(0xFF1A1C1E)
    fun textPadding(): Dp = 16.dp
    val textSpacing: Dp = 16.dp
    val titleBottomPadding: Dp = 16.dp
    val titleLargeFontSize: TextUnit = 20.sp
    fun titleLargeFontSize(): TextUnit = titleLargeFontSize
    fun titleSpacing(): Dp = 16.dp
    val titleTopPadding: Dp = 16.dp
    val topPadding: Dp = 16.dp
    fun topSpacing(): Dp = 16.dp
    fun trailingIconSize(): Dp = 24.dp
    fun verticalGap(): Dp = 16.dp
    val verticalPadding: Dp = 16.dp
    fun verticalPadding(): Dp = verticalPadding
    fun verticalSpacing(): Dp = 16.dp
    /**
     * White equals backgroundLight(). As a val it is built once when the object is initialized,
     * whereas each fun builds its value again on every call.
     */
    val White: Color = Color(0xFFFFFFFF)
}

/**
 * Sizes again, under a second object, and some names match AppColors at the same values
 * (cardPadding 16.dp, spacingSmall 8.dp). This theme.Dimens is distinct from the Java zeta.Dimens;
 * a file's import decides which one an unqualified Dimens means.
 */
object Dimens {
    val borderWidth: Dp = 1.dp
    val buttonSpacing: Dp = 16.dp
    val cardCornerRadius: Dp = 8.dp
    fun cardCornerRadius(): Dp = cardCornerRadius
    val cardElevation: Dp = 4.dp
    fun cardElevation(): Dp = cardElevation
    val cardPadding: Dp = 16.dp
    fun cardSpacing(): Dp = 16.dp
    val chipCornerRadius: Dp = 8.dp
    val chipHeight: Dp = 48.dp
    val chipWidth: Dp = 160.dp
    val contentPadding: Dp = 16.dp
    val cornerRadius: Dp = 8.dp
    val cornerRadiusMedium: Dp = 8.dp
    val cornerRadiusSmall: Dp = 4.dp
    val dialogCornerRadius: Dp = 8.dp
    val dialogImageSize: Dp = 96.dp
    val dividerThickness: Dp = 1.dp
    val emptyIconSize: Dp = 24.dp
    val errorImageSize: Dp = 96.dp
    val horizontalPadding: Dp = 16.dp
    val iconCornerRadius: Dp = 8.dp
    val iconSize: Dp = 24.dp
    val imageSize: Dp = 96.dp
    val itemPadding: Dp = 16.dp
    val itemSpacing: Dp = 16.dp
    val lineHeight: Dp = 48.dp
    val productCardExtraHeight: Dp = 160.dp
    val productCardHeight: Dp = 160.dp
    val productCardSpacing: Dp = 16.dp
    fun resultIconSize(): Dp = 24.dp
    val rowSpacing: Dp = 16.dp
    val screenHorizontalPadding: Dp = 16.dp
    fun screenHorizontalPadding(): Dp = screenHorizontalPadding
    val screenPadding: Dp = 16.dp
    fun screenTopSpacing(): Dp = 16.dp
    val sectionPadding: Dp = 16.dp
    val shimmerFieldHeight: Dp = 16.dp
    val shimmerLineHeight: Dp = 16.dp
    val spacingLarge: Dp = 20.dp
    fun spacingLarge(): Dp = spacingLarge
    val spacingMedium: Dp = 16.dp
    fun spacingMedium(): Dp = spacingMedium
    val spacingSmall: Dp = 8.dp
    fun spacingSmall(): Dp = spacingSmall
    val textSpacing: Dp = 16.dp
    val titleLineHeight: Dp = 48.dp
}

/**
 * Vals only, with no fun forms, so every member is read without parentheses. cardCornerRadius,
 * cardElevation and iconSize match AppColors and Dimens at 8, 4 and 24 dp.
 */
object AppDimens {
    val bannerHeight: Dp = 160.dp
    val brandImageTopPadding: Dp = 16.dp
    val cardContentBottomPadding: Dp = 16.dp
    val cardCornerRadius: Dp = 8.dp
    val cardElevation: Dp = 4.dp
    val iconSize: Dp = 24.dp
    val logoBottomPadding: Dp = 16.dp
    val logoSize: Dp = 96.dp
    val taglineOffset: Dp = 16.dp
    val titleLineOverlap: Dp = 16.dp
}

/**
 * Of the objects here, only this corner scale has a large step: 4, 8 and 16 dp. The same three
 * values sit in ThemeValues.kt as cornerRadiusSmall, cornerRadiusMedium and cornerRadiusLarge.
 */
object Dimensions {
    val cornerRadiusLarge: Dp = 16.dp
    val cornerRadiusMedium: Dp = 8.dp
    val cornerRadiusSmall: Dp = 4.dp
    val imageHeight: Dp = 96.dp
    val spacingLarge: Dp = 20.dp
    val spacingMedium: Dp = 16.dp
    val spacingSmall: Dp = 8.dp
}

/**
 * Only Dp vals. The paddings follow the 8, 16 and 20 dp scale, and scannerSize and scannerSpacing
 * are both 200.dp, the same as the top-level QrCodeSize and barcodeSize.
 */
object AppUtil {
    val iconCornerRadius: Dp = 8.dp
    val paddingMedium: Dp = 16.dp
    val paddingMediumLarge: Dp = 20.dp
    val paddingSmall: Dp = 8.dp
    val scannerCornerRadius: Dp = 8.dp
    val scannerSize: Dp = 200.dp
    val scannerSpacing: Dp = 200.dp
    val screenMargin: Dp = 16.dp
}

/**
 * borderColor equals AppColors.Divider and cardBackground equals AppColors.White. They are copies,
 * not references, so each must be edited on its own.
 */
object AppPalette {
    val borderColor: Color = Color(0xFFC4C6D0)
    val cardBackground: Color = Color(0xFFFFFFFF)
}

/**
 * Both are functions, read as IconColors.activeColor(). activeColor() returns the same value as
 * AppColors.White; inactiveColor() returns a value used nowhere else in this file.
 */
object IconColors {
    fun activeColor(): Color = Color(0xFFFFFFFF)
    fun inactiveColor(): Color = Color(0xFF9E9E9E)
}
