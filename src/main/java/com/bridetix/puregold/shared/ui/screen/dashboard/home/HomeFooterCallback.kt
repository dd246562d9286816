/*
 * Groups the footer's six click handlers so a screen can pass them around as one value.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

data class HomeFooterCallback(
    val onClickTiktok: () -> Unit,
    val onClickYoutube: () -> Unit,
    val onClickFacebook: () -> Unit,
    val onClickCertificates: () -> Unit,
    val onClickTermsAndConditions: () -> Unit,
    val onClickPrivacyPolicy: () -> Unit
)
