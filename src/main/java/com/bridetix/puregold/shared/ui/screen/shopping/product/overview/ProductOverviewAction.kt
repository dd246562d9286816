package com.bridetix.puregold.shared.ui.screen.shopping.product.overview

/**
 * Processes run for the product overview screen.
 */
sealed class ProductOverviewAction {

    /**
     * Fetches the cart items.
     */
    data object ProcessGetCartItems : ProductOverviewAction()

    /**
     * Fetches the suggested items.
     */
    data object ProcessGetSuggestedItems : ProductOverviewAction()

    /**
     * Fetches the product detail.
     */
    data object ProcessGetProductDetail : ProductOverviewAction()
}
