/*
 * Keeps the flash-deals screen state in a private mutable state flow and exposes it to callers
 * only as a read-only StateFlow through getUiState.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.flashdeals;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FlashDealsViewModel extends ViewModel {
    /**
     * Every argument of the state is left at its default.
     */
    private final MutableStateFlow<FlashDealUIState> _uiState =
            StateFlowKt.MutableStateFlow(
                    new FlashDealUIState()
            );

    /**
     * asStateFlow wraps _uiState as read-only, so only this class can emit new state to observers.
     */
    private final StateFlow<FlashDealUIState> uiState =
            FlowKt.asStateFlow(_uiState);

    public final StateFlow<FlashDealUIState> getUiState() {
        return uiState;
    }
}
