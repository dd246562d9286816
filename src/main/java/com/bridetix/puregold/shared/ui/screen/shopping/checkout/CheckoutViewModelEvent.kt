package com.bridetix.puregold.shared.ui.screen.shopping.checkout

/**
 * Wraps a single CheckoutCommand so an event carries exactly one command type.
 */
data class CheckoutViewModelEvent(
    val type: CheckoutCommand,
)
