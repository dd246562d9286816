/*
 * Drives the About screen by filling the version and platform text when the view model is built.
 * On request, it collects update results from the repository: loading turns on a spinner flag,
 * failures become an error event, and success saves the store version and check date. Success also
 * emits OpenStore when the store version is newer than the installed one. Screen state is exposed
 * through a StateFlow, and one-off events go through a SharedFlow.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.shared.global.data.model.response.update.GetIOSUpdateResponse
import com.bridetix.puregold.shared.global.data.repository.update.UpdateRepository
import platform.PlatformInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import api.endpoints.ApiResult
import app.lorbeto.AppVersionInfo
import app.lorbeto.AppStoreLauncher
import app.util.BalanceParser
import app.util.currentManilaDate
import app.util.parseVersion

class AboutViewModel(
    private val appVersion: AppVersionInfo,
    private val updateRepository: UpdateRepository,
    private val externalAppLauncher: AppStoreLauncher
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(AboutUIState())

    val uiState: StateFlow<AboutUIState> = mutableUiState.asStateFlow()

    /**
     * A default MutableSharedFlow has no replay and no buffer, so an event emitted while nothing
     * collects is lost, and emit suspends until every active collector has taken it.
     */
    private val eventChannel = MutableSharedFlow<AboutEvent>()
    val events: SharedFlow<AboutEvent> = eventChannel.asSharedFlow()

    /**
     * Exposes the injected launcher unchanged to anyone holding this view model.
     */
    val appLauncher: AppStoreLauncher = externalAppLauncher

    /**
     * Runs once per instance; when versionName() returns "1.2.3", the stored text is "version
     * 1.2.3".
     */
    init {
        mutableUiState.update {
            it.copy(
                version = "version ${appVersion.versionName()}",
                platform = PlatformInfo.platformName()
            )
        }
    }

    /**
     * Each call starts a separate collection in viewModelScope, so calling it twice collects
     * twice; all of them are cancelled when the view model is cleared.
     */
    fun startUpdateCheck() {
        viewModelScope.launch { collectUpdateStatus() }
    }

    /**
     * Suspends for as long as the repository flow stays open; the else branch reports any other
     * ApiResult subtype the same way as an error.
     */
    suspend fun collectUpdateStatus() {
        updateRepository.getUpdateEvents().collect { result ->
            when (result) {
                is ApiResult.Success -> handleUpdateResponse(result.data)
                is ApiResult.ApiResultError -> showError(result.error?.message)
                is ApiResult.Loading -> setLoading()
                else -> showError(result.error?.message)
            }
        }
    }

    suspend fun handleUpdateResponse(response: GetIOSUpdateResponse?) {
        // True when the parsed result count is at least 1, so a count of "1" gives true and "0"
        // gives false.
        val hasUpdate = BalanceParser.parseCount(response?.resultCount) >= 1
        // Falls back to an empty string when the response, its results, the first entry or its
        // version is null, or when the list is empty.
        val latestVersion = response?.results?.firstOrNull()?.version.orEmpty()

        // Always update local storage
        updateRepository.saveLatestVersion(latestVersion)

        // Only emit navigation if the App Store version is newer
        val currentVersion = appVersion.versionName()
        val lastDate = currentManilaDate()
        val isNewerVersion = isNewerVersion(latestVersion, currentVersion)
        // The check date is saved on every successful response, whether or not a newer version was
        // found.
        updateRepository.saveUpdateDateTime(lastDate)
        // OpenStore is emitted only when the count reports a result and the store version compares
        // higher.
        if (hasUpdate && isNewerVersion) {
            eventChannel.emit(AboutEvent.OpenStore)
        }
        // The loading flag is cleared only after any emit above returns, which can wait on event
        // collectors.
        mutableUiState.update { it.copy(showLoading = false) }
    }


    suspend fun showError(message: String?) {
        mutableUiState.update { it.copy(showLoading = false) }
        // A null message becomes an empty string, so ShowError always carries non-null text.
        eventChannel.emit(AboutEvent.ShowError(message ?: ""))
    }

    /**
     * Compares major, then minor, then patch, and the first greater part decides: "2.0.0" against
     * "1.9.9" is true by major, while "1.3.0" against "1.3.0" is false because no part is greater.
     */
    fun isNewerVersion(appStoreVersion: String, currentVersion: String): Boolean {
        val (psMajor, psMinor, psPatch) = appStoreVersion.parseVersion()
        val (majorInt, minorInt, patchInt) = currentVersion.parseVersion()

        return psMajor > majorInt ||
                (psMajor == majorInt && psMinor > minorInt) ||
                (psMajor == majorInt && psMinor == minorInt && psPatch > patchInt)
    }

    /**
     * Only sets the flag; handleUpdateResponse or showError clears it.
     */
    fun setLoading() = mutableUiState.update { it.copy(showLoading = true) }
}
