/*
 * Loads one carousel ad's detail for a preview screen and exposes it as a read-only state flow.
 * fetchAdDetail starts loadAdDetail in the view model scope. loadAdDetail collects the
 * repository's result stream and maps each emission onto the state: Loading raises showLoading,
 * Success stores the content, and errors store a message. Both the success and error paths clear
 * showLoading.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.notifications.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdDetailResponse
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CarouselAdDetailViewModel(private val adsRepository: AdsRepository) : ViewModel() {
    private val _state = MutableStateFlow(NotificationPreviewUIState())
    val state: StateFlow<NotificationPreviewUIState> = _state.asStateFlow()

    suspend fun updateDetail(detail: GetCarouselAdDetailResponse?) {
        _state.update {
            it.copy(showLoading = false, content = detail)
        }
    }

    fun setErrorMessage(error: String?) = _state.update {
        it.copy(showLoading = false, error = error)
    }

    /**
     * Suspends until the repository flow completes. The else branch handles any result type not
     * listed and reads its error field rather than the response data.
     */
    suspend fun loadAdDetail(adId: Int) =
        adsRepository.observeAds(adId).collect { adsState ->
            when (adsState) {
                is ApiResult.ApiResultError -> setErrorMessage(adsState.data?.message)
                is ApiResult.Loading -> _state.update { it.copy(showLoading = true) }
                is ApiResult.Success -> updateDetail(adsState.data?.data)
                else -> setErrorMessage(adsState.error?.message)
            }
        }

    fun fetchAdDetail(adId: Int) {
        viewModelScope.launch {
            loadAdDetail(adId)
        }
    }
}
