/*
 * Holds the flash deal screen's two loading flags and two optional error messages as one immutable
 * value; all default to false or null.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.flashdeals

data class FlashDealUIState(
    val loadingItems: Boolean = false,
    val flashDealItemsError: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
) {
    override fun toString(): String = "FlashDealUIState(loadingItems=$loadingItems, flashDealItemsError=$flashDealItemsError, showLoading=$showLoading, errorMessage=$errorMessage)"
}
