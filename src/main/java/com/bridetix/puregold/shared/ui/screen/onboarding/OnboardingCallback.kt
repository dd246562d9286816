/*
 * Groups the back, skip and continue handlers into one data-class value.
 */
package com.bridetix.puregold.shared.ui.screen.onboarding

data class OnboardingCallback(
    val onBackPressed : () -> Unit,
    val onClickSkip : () -> Unit,
    val onClickContinue : () -> Unit
)
