/*
 * Immutable checkout state: a loading flag, an optional error message, and the checkout response
 * once it arrives.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckoutItemCartResponse

data class CheckoutState(
    val loading: Boolean = false,
    val error: String? = null,
    val checkout: CheckoutItemCartResponse? = null
)
