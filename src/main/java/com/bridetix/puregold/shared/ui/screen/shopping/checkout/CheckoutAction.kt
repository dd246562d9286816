/*
 * Defines the checkout actions, each with a string label.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

sealed class CheckoutAction(val label: String) {
    /**
     * OPEN is the only action, and its label is "open".
     */
    data object OPEN : CheckoutAction("open")
}
