/*
 * Holds the loading flag, the fetched provider list and the error text for a provider lookup; the
 * defaults mean idle with nothing loaded.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse

data class LoadNetworkProvidersState(
    val loading: Boolean = false,
    val providers: List<GetLoadNetworkProviderResponse>? = null,
    val error: String? = null
)
