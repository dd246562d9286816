package app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

/** The app's text styles: Material's own sizes and weights. */
@Composable
fun ThemeTypography(): Typography = Typography()
