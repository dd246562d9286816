package com.bridetix.puregold.shared.ui.screen.services.jaldetia

/**
 * Loading, providers and error are independent fields; null providers means not yet loaded,
 * distinct from an empty list.
 */
data class LoadNetworkProvidersState(
    val loading: Boolean = false,
    val providers: List<LoadNetworkProvidersResponse>? = null,
    val error: String? = null
)
