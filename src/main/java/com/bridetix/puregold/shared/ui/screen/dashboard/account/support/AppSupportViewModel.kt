/*
 * Loads FAQ entries as soon as the view model is created and exposes them through a state flow.
 * Navigation requests go out separately as one-shot events on a shared flow. Each result from the
 * repository flow is folded into the state: loading sets the flag, success stores the list, and
 * either error kind stores a message, with the last two clearing the flag.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetFaqResponse
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.ui.navigation.RouteFaqPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppSupportViewModel(
    private val repository: GuidelineRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(AppSupportUIState())
    /**
     * With default settings nothing is replayed, so an event emitted while no collector is active
     * is lost.
     */
    private val _events = MutableSharedFlow<AppSupportEvent>()

    val uiState: StateFlow<AppSupportUIState> = _uiState.asStateFlow()

    val events: SharedFlow<AppSupportEvent> = _events.asSharedFlow()

    init {
        launchFaqLoad()
    }

    /** Launches FAQ loading in the coroutine scope */
    fun launchFaqLoad() {
        viewModelScope.launch {
            fetchFaq()
        }
    }

    /** Fetch the FAQ from repository and handle state updates */
    suspend fun fetchFaq() {
        // collect suspends until the repository flow completes, so this call returns only after
        // the last result has been applied.
        repository.getDeliveryGuidelines().collect { result ->
            when (result) {
                is ApiResult.Success -> updateFaq(result.data?.data)
                is ApiResult.Loading -> {
                    _uiState.update { it.copy(loadingSupport = true) }
                }
                is ApiResult.ApiResultError -> updateError(result.data?.message)
                else -> updateError(result.error?.message)
            }
        }
    }

    /** Handle successful FAQ response */
    fun updateFaq(faq: List<GetFaqResponse?>?) {
        // Only the flag and the list change; any earlier supportError is kept by copy.
        _uiState.update {
            it.copy(loadingSupport = false, faq = faq)
        }
    }

    /** Handle any error message */
    fun updateError(message: String?) {
        // Any FAQ list already stored stays in place beside the error message.
        _uiState.update {
            it.copy(loadingSupport = false, supportError = message)
        }
    }

    fun showFaqPreview(faq: GetFaqResponse) {
        viewModelScope.launch {
            // The save finishes before the navigation event is emitted, because both run in
            // sequence in one coroutine.
            repository.saveFaqs(faq)
            _events.emit(AppSupportEvent.AppSupportNavigateEvent(RouteFaqPreview))
        }
    }
}
