/*
 * Owns the dashboard state flow and starts collecting ad settings from the repository as soon as
 * it is built. Collection runs in viewModelScope and hands each result to AdsCollector, which
 * writes to the internal mutable state. The screen reads only the read-only uiState view.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bridetix.puregold.shared.global.data.local.preferences.home.HomePreferences
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DashboardViewModel(
    private val adRepository: AdsRepository,
    private val homeConfig: HomePreferences
): ViewModel() {

    internal val state = MutableStateFlow(DashboardUIState())
    val uiState: StateFlow<DashboardUIState> = state.asStateFlow()

    /**
     * Starting in init loads ads once per view-model instance, before any screen subscribes; the
     * coroutine is cancelled when the view model is cleared.
     */
    init { loadAds() }

    private fun loadAds() {
        viewModelScope.launch {
            adRepository.observeAdsSettings().collect(AdsCollector(this@DashboardViewModel))
        }
    }

    /**
     * Clears only the flag, so a later successful ad emission shows the ads again.
     */
    fun hideAds() {
        state.update { it.copy(showDashboardAds = false) }
    }
}
