package com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

/**
 * Item callbacks take the product; view all takes the class name.
 */
data class CategoryClassCallback(
    val onBackPressed: () -> Unit,
    val onClickSearch: () -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickItem: (ProductItem) -> Unit,
    val onClickViewAll: (String) -> Unit,
    val onClickAddToCart: (ProductItem?) -> Unit,
    val onClickAddCartItem: (ProductItem?) -> Unit,
    val onClickReduceCartItem: (ProductItem?) -> Unit,
    val onClickRemoveCartItem: (ProductItem?) -> Unit
)
