package com.bridetix.puregold.shared.ui.screen.shopping.promo

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

/**
 * Bundles the screen's event handlers; each item handler gets the product it was called for.
 */
data class PromoItemsCallback(
    val onBackPressed: () -> Unit,
    val onClickPromoItem: () -> Unit,
    val onSearchPromoItem: (String) -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickItem: (ProductItem?) -> Unit,
    val onClickAddToCart: (ProductItem?) -> Unit,
    val onClickAddCartItem: (ProductItem?) -> Unit,
    val onClickReduceCartItem: (ProductItem?) -> Unit,
    val onClickRemoveCartItem: (ProductItem?) -> Unit,
)
