package com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

/**
 * Item callbacks take the product; view all takes the sub-category name.
 */
data class SubCategoryCallback(
    val onBackPressed: () -> Unit,
    val onClickItem: (ProductItem) -> Unit,
    val onClickViewAll: (String) -> Unit,
    val onClickSearch: () -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickAddToCart: (ProductItem?) -> Unit,
    val onClickAddCartItem: (ProductItem?) -> Unit,
    val onClickReduceCartItem: (ProductItem?) -> Unit,
    val onClickRemoveCartItem: (ProductItem?) -> Unit,
)
