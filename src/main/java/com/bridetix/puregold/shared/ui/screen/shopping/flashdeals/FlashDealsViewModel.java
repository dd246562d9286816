package com.bridetix.puregold.shared.ui.screen.shopping.flashdeals;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FlashDealsViewModel extends ViewModel {
    /**
     * The 15 is a default mask: each set bit leaves a constructor argument at its default, so the
     * literal false and null values passed here are placeholders.
     */
    private final MutableStateFlow<FlashDealUiState> _uiState =
            StateFlowKt.MutableStateFlow(
                    new FlashDealUiState(
                            false,
                            null,
                            false,
                            null,
                            15,
                            null
                    )
            );

    /**
     * Exposed read-only so only this view model can write new states.
     */
    private final StateFlow<FlashDealUiState> uiState =
            FlowKt.asStateFlow(_uiState);

    public final StateFlow<FlashDealUiState> getUiState() {
        return uiState;
    }
}
