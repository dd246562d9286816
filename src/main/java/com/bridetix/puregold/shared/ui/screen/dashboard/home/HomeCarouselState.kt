/*
 * Tracks carousel loading, an optional error message and optional untyped content.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

data class HomeCarouselState(
    val loading: Boolean = false,
    val error: String? = null,
    val content: List<Any?>? = null,
)
