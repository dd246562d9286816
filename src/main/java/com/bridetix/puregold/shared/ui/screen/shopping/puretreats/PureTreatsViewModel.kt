/*
 * Holds the treats screen's state in one flow that the UI observes; creating the view model starts
 * a coroutine that sets the loading flag and later clears it.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PureTreatsViewModel : ViewModel() {
    /**
     * Only this class writes state; observers get the read-only uiState view.
     */
    private val mutableUiState: MutableStateFlow<PureTreatsUiState> = MutableStateFlow(PureTreatsUiState())
    val uiState: StateFlow<PureTreatsUiState> = mutableUiState.asStateFlow()

    init {
        flashLoading()
    }

    // Shows the loading state for three seconds, then clears it.
    private fun flashLoading() {
        // Runs in viewModelScope, so clearing the view model within the delay cancels it before
        // the flag is cleared.
        viewModelScope.launch {
            // update swaps in a copy atomically, keeping the state's other fields.
            mutableUiState.update {
                it.copy(loadingItems = true)
            }
            delay(3000)
            mutableUiState.update {
                it.copy(loadingItems = false)
            }
        }
    }
}
