/*
 * Cart load state; a null items value is distinct from an empty list.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

data class HomeItemCartState(
    val loading: Boolean = false,
    val error: String? = null,
    val items: List<*>? = null
)
