/*
 * Loads inbox ads into a StateFlow of NotificationUIState and filters them by category.
 * Construction starts collecting the repository's ad banner flow in viewModelScope. Each debounced
 * result turns into a loading flag, a new ad list or an error message. applyFilter then narrows
 * the stored ads into filteredAds without calling the repository again.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationViewModel(
    private val adsRepository: AdsRepository
) : ViewModel() {
    private val _state = MutableStateFlow(NotificationUIState())
    val state: StateFlow<NotificationUIState> = _state.asStateFlow()

    init {
        loadNotifications()
    }

    fun loadNotifications() {
        // observeAds suspends for as long as the flow keeps emitting, so it runs in its own
        // coroutine that viewModelScope cancels when the view model is cleared.
        viewModelScope.launch {
            observeAds()
        }
    }

    suspend fun observeAds() {
        // debounce(1000) drops any value that is followed by another within one second. For
        // example, a Loading followed 200 ms later by a Success delivers only the Success.
        adsRepository.observeAdsBanners()
            .debounce(1000)
            .collect { data ->
                when (data) {
                    is ApiResult.Success -> updateAds(data.data?.data)
                    is ApiResult.ApiResultError -> setErrorMessage(data.data?.message)
                    is ApiResult.Loading -> _state.update { it.copy(showLoading = true) }
                    else -> setErrorMessage(data.error?.message)
                }
            }
    }

    /**
     * Both lists receive the full result, and filteredAds is not narrowed by the current filter
     * value.
     */
    fun updateAds(ads: List<GetCarouselAdResponse>?) {
        _state.update {
            it.copy(
                showLoading = false,
                errorMessage = null,
                ads = ads?.toList(),
                filteredAds = ads?.toList()
            )
        }
    }


    /**
     * The ad lists are kept, so previously loaded items stay in state alongside the error.
     */
    fun setErrorMessage(message: String?) {
        _state.update {
            it.copy(
                showLoading = false,
                errorMessage = message
            )
        }
    }

    /**
     * For example, with ads in categories A, B and A, the value "A" keeps two items and "All"
     * restores all three. A null ads list stays null.
     */
    fun applyFilter(value: String) {
        _state.update {
            val filteredItems = when (value) {
                "All" -> _state.value.ads
                else -> _state.value.ads?.filter { ad ->
                    ad.featuredItemCategory == value
                }
            }
            it.copy(
                filter = value,
                filteredAds = filteredItems
            )
        }
    }
}
