/*
 * Serializable launch-state flags whose defaults describe a fresh install: first launch,
 * onboarding unfinished.
 */
package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

@Serializable
data class AppLaunchModel(
    var isAppFirstLaunch: Boolean = true,
    var isOnBoardingFinished: Boolean = false,
)
