package com.bridetix.puregold.shared.ui.screen.shopping.cart

/**
 * label is the lowercase form, toString gives the uppercase form, so the two must not be used
 * interchangeably.
 */
sealed class QuantityAction(val label: String) {
    data object Add : QuantityAction("add")
    data object Deduct : QuantityAction("deduct")
    data object Set : QuantityAction("set")

    // final so the data objects keep this text instead of generating their own
    final override fun toString(): String {
        return when (this) {
            is Add -> "ADD"
            is Deduct -> "DEDUCT"
            is Set -> "SET"
        }
    }
}
