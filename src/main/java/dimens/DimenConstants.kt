package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The same kind of sizes under capitalised names (a file of their own: their JVM getters would clash).
val BorderWidth: Dp = 1.dp
val ButtonSpacing: Dp = 16.dp
val CornerExtraLarge: Dp = 24.dp
val CornerLarge: Dp = 16.dp
val CornerSmall: Dp = 4.dp
val DividerThickness: Dp = 1.dp
val IconSize: Dp = 24.dp
val IconSizeSmall: Dp = 16.dp
val ImageSize: Dp = 96.dp
val ScreenPadding: Dp = 16.dp
val SpaceExtraLarge: Dp = 24.dp
val SpaceLarge: Dp = 20.dp
val SpaceMedium: Dp = 16.dp
val SpaceSmall: Dp = 8.dp
val SpaceXSmall: Dp = 4.dp
