/*
 * Immutable splash screen state. Its defaults describe an enabled app with nothing loaded, so
 * copy() changes only the fields an update touches.
 */
package com.bridetix.puregold.shared.ui.screen.splashscreen

data class SplashUIState(
    val showUpdateNotice: Boolean = false,
    val firstLaunch: Boolean = false,
    val enableApp: Boolean = true,
    val email: String? = null,
    val verificationRemarks: String = "",
    val versionInfo: String? = null,
    val splashAds : String? = null,

    val loading: Boolean = false,
    val success: Boolean = false,
    val errorMessage: String? = null,

    val aspectRatio: Float? = null,
)
