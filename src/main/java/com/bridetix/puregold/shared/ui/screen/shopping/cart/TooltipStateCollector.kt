/*
 * Acts as a flow collector for CartEvent values, resetting the matching tooltip state to null:
 * ItemRemoved clears the removed-item state and ItemUpdated clears the updated-item state.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.cart

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class TooltipStateCollector<T, U>(
    private val itemRemovedTooltipState: MutableState<T?>, private val itemUpdatedTooltipState: MutableState<U?>,
) : FlowCollector<CartEvent> {

    /**
     * Runs in the collecting coroutine, once per emitted event.
     */
    override suspend fun emit(value: CartEvent) {
        handleState(value)
    }

    suspend fun handleState(event: CartEvent) {
        when (event) {
            CartEvent.ItemRemoved -> itemRemovedTooltipState.value = null
            CartEvent.ItemUpdated -> itemUpdatedTooltipState.value = null
        }
    }
}
