/*
 * Renders one cell of a lazy grid of network providers. It looks up the provider by index, marks
 * it selected when it equals the current selection, and hands a remembered select action to
 * networkProviderSection.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse

class ProviderItemContent(
    private val items: List<GetLoadNetworkProviderResponse>,
    private val selectedProvider: GetLoadNetworkProviderResponse?,
    private val onSelect: (GetLoadNetworkProviderResponse) -> Unit,
    private val isExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, item: Int) {
        // item must be a valid index into items, or this throws IndexOutOfBoundsException.
        val response = items[item]
        // If selectedProvider is null, no cell is marked.
        val selected = selectedProvider == response

        networkProviderSection(
            response,
            selected,
            remember(onSelect, response) { ProviderSelectAction(onSelect, response, isExpanded) }
        )
    }
}
