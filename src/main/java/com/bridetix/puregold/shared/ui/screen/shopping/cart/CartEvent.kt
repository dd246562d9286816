package com.bridetix.puregold.shared.ui.screen.shopping.cart

/**
 * Sealed, so a when over cart events needs no else branch.
 */
sealed class CartEvent {
    data object ItemUpdated : CartEvent()
    data object ItemRemoved : CartEvent()
}
