/*
 * Tracks the loading of payment methods with a list and error text.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

/**
 * items is List<*>, so its element type is unchecked and readers must cast.
 */
data class PaymentMethodState(
    val loading: Boolean = false,
    val items: List<*>? = null,
    val error: String? = null
)
