/*
 * Click handler that reports its provider through onSelect, then calls setSelectionFlag with
 * isExpanded and false.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import androidx.compose.runtime.MutableState

import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse

class ProviderSelectAction(
    private val onSelect: (GetLoadNetworkProviderResponse) -> Unit,
    private val response: GetLoadNetworkProviderResponse,
    private val isExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onSelect(response)
        // Runs after onSelect, so the callback sees isExpanded before this call.
        setSelectionFlag(isExpanded, false)
    }
}
