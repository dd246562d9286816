/*
 * Drives the delivery guideline screen by loading the current guideline from the repository,
 * reconciling it with the locally saved copy and exposing the result as one StateFlow. The saved
 * model is the source of the guideline and the dontShowAgain flag in the UI state. Network results
 * only change the loading flag and the error message. The observer is started before the first
 * load so that every save reaches the UI state.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.delivery

import app.lorbeto.AppVersionInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.preferencemodel.DeliveryGuidelineModel
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetDeliveryGuidelineResponse
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeliveryGuidelineViewModel(
    private val appVersion: AppVersionInfo,
    private val repository: GuidelineRepository
): ViewModel() {

    /**
     * Holds the loading flag, the error message, the saved guideline and dontShowAgain; each write
     * goes through update, so coroutines that change different fields do not overwrite each other.
     */
    private val _state = MutableStateFlow(
        DeliveryGuidelinesUIState()
    )
    val uiState: StateFlow<DeliveryGuidelinesUIState> = _state.asStateFlow()

    /**
     * Both coroutines run in viewModelScope and stop when the ViewModel is cleared.
     */
    init {
        observeGuidelineSettings()
        loadGuideline()
    }

    fun loadGuideline() {
        viewModelScope.launch {
            fetchGuideline()
        }
    }

    /**
     * Collects the repository flow until it completes: Loading shows the spinner, Success passes
     * the payload to syncGuideline, and both error branches hide the spinner and set a message.
     */
    suspend fun fetchGuideline() {
        repository.getPrivacyPolicy()
            .collect { result ->
                when (result) {
                    is ApiResult.Loading -> {
                        _state.update { it.copy(showLoading = true) }
                    }
                    is ApiResult.Success -> {
                        syncGuideline(result.data?.data)
                    }
                    is ApiResult.ApiResultError -> {
                        updateMessage(result.data?.message)
                    }
                    else -> {
                        updateMessage(result.error?.message)
                    }
                }
            }
    }

    suspend fun syncGuideline(serverGuideline: GetDeliveryGuidelineResponse?) {
        // get local data
        val local = repository.getGuidelineUpdates().first()

        // With no saved record, the server guideline is stored with showGuideline set to true, so
        // it is shown on first use.
        if (local == null) {
            // first time → store server guideline
            repository.saveDeliveryGuideline (
                DeliveryGuidelineModel(
                    id = serverGuideline?.deliveryGuidelineId,
                    title = serverGuideline?.title,
                    content = serverGuideline?.content,
                    appVersion = appVersion.versionName(),
                    showGuideline = true
                )
            )
        } else {
            // For example, if the saved id is 3 and the server sends 4, idChanged is true, the
            // record is overwritten and the guideline shows again even after an opt-out. If the id
            // and the version both match, nothing is written and the user's choice is kept.
            val idChanged = local.id != serverGuideline?.deliveryGuidelineId
            val versionChanged = local.appVersion != appVersion.versionName()

            if (idChanged || versionChanged) {
                // reset showGuideline

                repository.saveDeliveryGuideline (
                    DeliveryGuidelineModel(
                        id = serverGuideline?.deliveryGuidelineId,
                        title = serverGuideline?.title,
                        content = serverGuideline?.content,
                        appVersion = appVersion.versionName(),
                        showGuideline = true
                    )
                )
            }
        }

        // Runs on every path, including when nothing was saved.
        _state.update { it.copy(showLoading = false) }
    }

    fun observeGuidelineSettings() {
        viewModelScope.launch {
            repository.getGuidelineUpdates()
                .collect { guidelines ->
                    if (guidelines != null) {
                        // Null emissions are skipped, so the previous guideline stays in the
                        // state; dontShowAgain is always the inverse of the saved showGuideline.
                        _state.update {it.copy (
                            guidelines = guidelines,
                            dontShowAgain = !guidelines.showGuideline
                        )}
                    }
                }
        }
    }

    fun setLoading(newState: Boolean) {
        _state.update { it.copy (
            dontShowAgain = newState
        )}
    }

    /**
     * Reads dontShowAgain before launching and saves its inverse. For example, dontShowAgain true
     * stores showGuideline false, and the observer then emits dontShowAgain true again. If no
     * record is saved yet, nothing is written.
     */
    fun toggleGuideline() {
        val shouldShow = _state.value.dontShowAgain

        viewModelScope.launch {
            val guideline = repository.getGuidelineUpdates().first()
            if(guideline != null) {
                val updateGuideline = guideline.copy(
                    showGuideline = !shouldShow
                )
                repository.saveDeliveryGuideline(updateGuideline)
            }
        }
    }

    /**
     * Both error branches use this, so loading is cleared together with the message.
     */
    private fun updateMessage(message: String?) {
        _state.update {
            it.copy(
                showLoading = false,
                errorMessage = message)
        }
    }
}
