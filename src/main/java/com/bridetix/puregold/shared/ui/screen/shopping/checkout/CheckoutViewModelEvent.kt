package com.bridetix.puregold.shared.ui.screen.shopping.checkout

/**
 * Wraps a single CheckoutAction so an event carries exactly one action type.
 */
data class CheckoutViewModelEvent(
    val type: CheckoutAction2,
)
