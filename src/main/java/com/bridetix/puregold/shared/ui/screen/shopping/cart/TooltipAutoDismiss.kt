/*
 * Dismisses the given tooltip one second after being invoked, suspending the calling coroutine for
 * that second.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.cart

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
class TooltipAutoDismiss(
    private val enterBarcodeToolTipState: TooltipState,
) {
    suspend operator fun invoke() {
        // If the caller's coroutine is cancelled during this delay, the dismiss never runs.
        delay(1000)
        enterBarcodeToolTipState.dismiss()
    }
}
