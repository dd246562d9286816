/*
 * Holds a drawable and two string resource references for one piece of onboarding content; each
 * may be null.
 */
package com.bridetix.puregold.shared.ui.screen.onboarding

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

data class OnboardingContentGraphics (
    val featureGraphics : DrawableResource?,
    val feature : StringResource?,
    val description : StringResource?,
)
