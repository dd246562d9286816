/*
 * Wraps Compose content in a Material 3 theme that picks a light or dark color scheme and the app
 * typography, and overrides density so text ignores the system font scale. Both schemes are built
 * once, when this file's top-level values initialize, so changing darkTheme only swaps between two
 * prebuilt objects. Only content sees the changed density; MaterialTheme itself is composed with
 * the outer one.
 */
package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import theme.AppColors

@Composable
fun AppTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // darkTheme defaults to false, so callers get the light scheme unless they pass a system or
    // user setting themselves.
    val colors = if (darkTheme) darkColors else lightColors
    // Example: with density 2.5 and a system font scale of 1.3, 16.sp renders as 40 px here
    // instead of 52 px, while dp sizes stay the same.
    val fontDensity =
        LocalDensity.current.density.let {
            // Keep the screen density but fix fontScale at 1, so text ignores the system font size.
            Density(it, 1f)
        }
    // ThemeTypography() is called again on each recomposition of AppTheme, and every descendant
    // reading MaterialTheme gets its result.
    MaterialTheme(
        colorScheme = colors,
        typography = ThemeTypography(),
    ) {
        CompositionLocalProvider(LocalDensity provides fontDensity) {
            content()
        }
    }
}

/**
 * The first nineteen arguments are positional in the library's order from primary to
 * onSurfaceVariant; the rest are named because surfaceTint comes next and keeps its default, as
 * does any slot not listed.
 */
private val lightColors: ColorScheme =
    lightColorScheme(
        AppColors.primaryLight(),
        AppColors.onPrimaryLight(),
        AppColors.primaryContainerLight(),
        AppColors.onPrimaryContainerLight(),
        AppColors.inversePrimaryLight(),
        AppColors.secondaryLight(),
        AppColors.onSecondaryLight(),
        AppColors.secondaryContainerLight(),
        AppColors.onSecondaryContainerLight(),
        AppColors.tertiaryLight(),
        AppColors.onTertiaryLight(),
        AppColors.tertiaryContainerLight(),
        AppColors.onTertiaryContainerLight(),
        AppColors.backgroundLight(),
        AppColors.onBackgroundLight(),
        AppColors.surfaceLight(),
        AppColors.onSurfaceLight(),
        AppColors.surfaceVariantLight(),
        AppColors.onSurfaceVariantLight(),
        inverseSurface = AppColors.inverseSurfaceLight(),
        inverseOnSurface = AppColors.inverseOnSurfaceLight(),
        error = AppColors.errorLight(),
        onError = AppColors.onErrorLight(),
        errorContainer = AppColors.errorContainerLight(),
        onErrorContainer = AppColors.onErrorContainerLight(),
        outline = AppColors.outlineLight(),
        outlineVariant = AppColors.outlineVariantLight(),
        scrim = AppColors.scrimLight(),
    )

/**
 * Fills the same slots as lightColors with the dark variants, so the two schemes differ only in
 * the AppColors values used.
 */
private val darkColors: ColorScheme =
    darkColorScheme(
        AppColors.primaryDark(),
        AppColors.onPrimaryDark(),
        AppColors.primaryContainerDark(),
        AppColors.onPrimaryContainerDark(),
        AppColors.inversePrimaryDark(),
        AppColors.secondaryDark(),
        AppColors.onSecondaryDark(),
        AppColors.secondaryContainerDark(),
        AppColors.onSecondaryContainerDark(),
        AppColors.tertiaryDark(),
        AppColors.onTertiaryDark(),
        AppColors.tertiaryContainerDark(),
        AppColors.onTertiaryContainerDark(),
        AppColors.backgroundDark(),
        AppColors.onBackgroundDark(),
        AppColors.surfaceDark(),
        AppColors.onSurfaceDark(),
        AppColors.surfaceVariantDark(),
        AppColors.onSurfaceVariantDark(),
        inverseSurface = AppColors.inverseSurfaceDark(),
        inverseOnSurface = AppColors.inverseOnSurfaceDark(),
        error = AppColors.errorDark(),
        onError = AppColors.onErrorDark(),
        errorContainer = AppColors.errorContainerDark(),
        onErrorContainer = AppColors.onErrorContainerDark(),
        outline = AppColors.outlineDark(),
        outlineVariant = AppColors.outlineVariantDark(),
        scrim = AppColors.scrimDark(),
    )
