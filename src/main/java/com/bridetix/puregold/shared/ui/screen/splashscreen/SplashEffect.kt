/*
 * One-shot splash events: show a typed notice dialog or navigate to any route object.
 */
package com.bridetix.puregold.shared.ui.screen.splashscreen

sealed class SplashEffect {
    data class ShowDialog(val dialogType: SplashNoticeType) : SplashEffect()
    data class Navigate(val route: Any) : SplashEffect()
}
