package com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub

/**
 * Item callbacks take Any, so each handler must cast the item it receives itself.
 */
data class SubCategoryCallback(
    val onBackPressed: () -> Unit,
    val onClickItem: (Any) -> Unit,
    val onClickViewAll: (Any) -> Unit,
    val onClickSearch: () -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickAddToCart: (Any) -> Unit,
    val onClickAddCartItem: (Any) -> Unit,
    val onClickReduceCartItem: (Any) -> Unit,
    val onClickRemoveCartItem: (Any) -> Unit,
)
