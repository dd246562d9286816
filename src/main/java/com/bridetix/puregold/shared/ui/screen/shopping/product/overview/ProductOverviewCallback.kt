/*
 * Bundles the product overview screen's user-event handlers into one value that is passed to the
 * content composable.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.overview

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

/**
 * Every item handler takes a nullable ProductItem, so receivers must cope with null; onBackPressed
 * takes no argument.
 */
data class ProductOverviewCallback(
    val onBackPressed: () -> Unit,
    val onClickItemCart: (ProductItem?) -> Unit,
    val onClickAddToCart: (ProductItem?) -> Unit,
    val onClickAddQuantity: (ProductItem?) -> Unit,
    val onClickReduceQuantity: (ProductItem?) -> Unit,
    val onClickRemoveItem: (ProductItem?) -> Unit,
    val onClickItem: (ProductItem?) -> Unit,
)
