/*
 * UI state for commercial loads: loading flag, chosen amount, item list and error message.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

data class CommercialLoadState(
    val loading: Boolean = false,
    val selectedLoad: LoadAmount? = null,
    val items: List<LoadAmount>? = emptyList(),
    val error: String? = null
)
