package com.bridetix.puregold.shared.ui.screen.shopping.store.category.items

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

/**
 * Lambdas the screen invokes on user input. Item clicks and cart quantity changes receive a
 * ProductItem.
 */
data class CategoryClassItemsCallback(
    val onBackPressed: () -> Unit,
    val onClickItem: (ProductItem) -> Unit,
    val onClickRetry: () -> Unit,
    val onClickSearch: () -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickAddToCart: (ProductItem) -> Unit,
    val onClickAddCartItem: (ProductItem) -> Unit,
    val onClickReduceCartItem: (ProductItem) -> Unit,
    val onClickRemoveCartItem: (ProductItem) -> Unit
)
