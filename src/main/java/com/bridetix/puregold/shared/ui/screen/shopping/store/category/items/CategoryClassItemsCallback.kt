package com.bridetix.puregold.shared.ui.screen.shopping.store.category.items

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

/**
 * Lambdas the screen invokes on user input. Item clicks receive a ProductItem. Cart quantity
 * changes receive a ProductCart.
 */
data class CategoryClassItemsCallback(
    val onBackPressed: () -> Unit,
    val onClickItem: (ProductItem) -> Unit,
    val onClickRetry: () -> Unit,
    val onClickSearch: () -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickAddToCart: (ProductItem) -> Unit,
    val onClickAddCartItem: (ProductCart) -> Unit,
    val onClickReduceCartItem: (ProductCart) -> Unit,
    val onClickRemoveCartItem: (ProductCart) -> Unit
)
