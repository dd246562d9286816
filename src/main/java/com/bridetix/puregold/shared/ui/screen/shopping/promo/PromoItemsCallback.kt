package com.bridetix.puregold.shared.ui.screen.shopping.promo

/**
 * Bundles the screen's event handlers; items are passed as Any, so handlers must cast them.
 */
data class PromoItemsCallback(
    val onBackPressed: () -> Unit,
    val onClickPromoItem: () -> Unit,
    val onSearchPromoItem: (String) -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickItem: (Any) -> Unit,
    val onClickAddToCart: (Any) -> Unit,
    val onClickAddCartItem: (Any) -> Unit,
    val onClickReduceCartItem: (Any) -> Unit,
    val onClickRemoveCartItem: (Any) -> Unit,
)
