/*
 * Bundles the four navigation and click handlers of the flash deal screen into one value, whose
 * toString lists each handler.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.flashdeals

data class FlashDealCallback(
    val onBackPressed: () -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickItem: () -> Unit,
    val onClickViewAll: () -> Unit,
) {
    override fun toString(): String {
        return "FlashDealCallback(onBackPressed=$onBackPressed, onClickItemCart=$onClickItemCart, onClickItem=$onClickItem, onClickViewAll=$onClickViewAll)"
    }
}
