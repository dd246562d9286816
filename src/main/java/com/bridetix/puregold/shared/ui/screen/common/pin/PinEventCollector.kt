/*
 * Turns each PinEvent into a call of onFinishedPIN. On Navigate it passes hasLoyaltyCard, read
 * from uiState at the moment the event arrives.
 */
package com.bridetix.puregold.shared.ui.screen.common.pin

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * The State is kept and read late, so an account load that finishes after construction is still
 * reflected.
 */
class PinEventCollector(private val onFinishedPIN: ((Boolean) -> Unit), val uiState: State<PinUiState>) :
    FlowCollector<PinEvent> {
    override suspend fun emit(value: PinEvent) {
        onEvent(value)
    }

    private suspend fun onEvent(event: PinEvent) {
        when (event) {
            PinEvent.Navigate -> {
                onFinishedPIN(uiState.value.hasLoyaltyCard)
            }
        }
    }
}
