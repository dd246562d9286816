/*
 * Immutable cart screen state: a loading flag, the cart once loaded, or an error message.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

import com.bridetix.puregold.cache.ItemCartMaster

data class CheckoutCartState(
    val loading: Boolean = false,
    val cart: ItemCartMaster? = null,
    val error: String? = null
)
