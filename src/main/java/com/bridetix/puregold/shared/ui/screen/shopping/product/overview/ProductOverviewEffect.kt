/*
 * Holds one-off screen events; ShowToast carries a message to display.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.overview

sealed class ProductOverviewEffect {
    data class ShowToast(val message: String) : ProductOverviewEffect()
}
