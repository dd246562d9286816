/*
 * Starts loading FAQ data as soon as the view model is created and exposes it to the screen as a
 * read-only StateFlow.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.support.faq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FAQPreviewViewModel(
    private val repository: GuidelineRepository
) : ViewModel() {
    private val mutableState = MutableStateFlow(FAQPreviewUiState())
    val uiState: StateFlow<FAQPreviewUiState> = mutableState.asStateFlow()

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared; each
        // non-null emission replaces the stored FAQ.
        viewModelScope.launch {
            repository.getFaqs().collect { response ->
                // Null emissions keep the previously loaded FAQ
                if (response != null) {
                    mutableState.update { it.copy(faq = response) }
                }
            }
        }
    }
}
