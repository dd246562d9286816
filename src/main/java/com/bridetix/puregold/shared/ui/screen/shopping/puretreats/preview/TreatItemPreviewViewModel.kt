/*
 * Exposes the preview state as a read-only StateFlow backed by a private MutableStateFlow, so only
 * this class can change it. On creation it switches loadingStores on, waits three seconds, then
 * switches it off again.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TreatItemPreviewViewModel : ViewModel() {
    private val mutableUiState: MutableStateFlow<TreatItemPreviewUIState> =
        MutableStateFlow(TreatItemPreviewUIState())

    val uiState: StateFlow<TreatItemPreviewUIState> = mutableUiState.asStateFlow()

    init {
        // Runs in viewModelScope, so clearing the ViewModel within the 3000 ms cancels the delay
        // and loadingStores stays true in the last emitted state.
        viewModelScope.launch {
            // update applies the copy atomically against the current value, so concurrent writers
            // cannot lose each other's changes.
            mutableUiState.update { uiState ->
                uiState.copy(
                    loadingStores = true
                )
            }

            // Simulate an asynchronous data source
            delay(3000)

            // Mark the stores as no longer loading
            mutableUiState.update { uiState ->
                uiState.copy(
                    loadingStores = false
                )
            }
        }
    }
}
