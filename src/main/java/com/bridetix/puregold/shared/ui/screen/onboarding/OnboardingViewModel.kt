/*
 * Marks onboarding as finished in the stored app-launch record. observeAppLaunch starts a
 * collector in viewModelScope, so collection stops when the ViewModel is cleared. Each non-null
 * record it receives gets both flags set and is saved back through the same preferences object.
 */
package com.bridetix.puregold.shared.ui.screen.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.shared.global.data.local.preferences.app.AppLaunchPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class OnboardingViewModel(
    private val appLaunchCache: AppLaunchPreferences
): ViewModel() {
    private val mutableState: MutableStateFlow<OnboardingUIState> = MutableStateFlow(OnboardingUIState())
    private val state: StateFlow<OnboardingUIState> = mutableState.asStateFlow()

    /**
     * Each call launches another collector alongside any earlier ones, so repeated calls mean
     * repeated saves per emission.
     */
    fun observeAppLaunch() {
        viewModelScope.launch {
            appLaunchCache.observeAppLaunch()
                .collect {
                    // Null emissions are skipped, so this only rewrites records it was handed and
                    // never creates one.
                    if (it != null) {
                        it.apply {
                            isOnBoardingFinished = true
                            isAppFirstLaunch = false
                            // Writes back the same object after setting both flags, so later
                            // emissions carry isOnBoardingFinished = true and appFirstLaunch =
                            // false.
                            appLaunchCache.saveAppLaunch(this)
                        }

                    }
                }
        }
    }
}
