/*
 * Passes each true value from a Boolean flow on to the callback's onAddProductSearch handler,
 * along with the current search query text.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class BottomReachedCollector(
    private val callback: SearchProductCallback,
    private val searchQuery: MutableState<String>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are ignored, so nothing is called until true arrives.
        if (value) {
            println("Reached bottom of LazyVerticalStaggeredGrid")
            callback.onAddProductSearch(searchQuery.value)
        }
    }
}
