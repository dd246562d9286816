package com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification

/**
 * Item callbacks take Any, so each handler must check the type it receives.
 */
data class CategoryClassCallback(
    val onBackPressed: () -> Unit,
    val onClickSearch: () -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickItem: (Any) -> Unit,
    val onClickViewAll: (Any) -> Unit,
    val onClickAddToCart: (Any) -> Unit,
    val onClickAddCartItem: (Any) -> Unit,
    val onClickReduceCartItem: (Any) -> Unit,
    val onClickRemoveCartItem: (Any) -> Unit
)
