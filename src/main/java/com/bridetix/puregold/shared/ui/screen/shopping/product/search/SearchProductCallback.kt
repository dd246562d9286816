/*
 * Groups the search screen's user-action handlers into one value so they can be passed together.
 * Item handlers receive the affected ProductItem, and query handlers receive the search text.
 * BottomReachedCollector calls onAddProductSearch.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.search

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

data class SearchProductCallback(
    val onBackPressed: () -> Unit,
    val onClickItem: (item: ProductItem) -> Unit,
    val onClickItemCart: () -> Unit,
    val onClickAddToCart: (item: ProductItem) -> Unit,
    val onProductSearch: (query: String) -> Unit,
    val onAddProductSearch: (query: String) -> Unit,
    val onClickBarcodeEntry: () -> Unit,
    val onClickAdvancedSearch: () -> Unit,
    val onClickAddCartItem: (item: ProductItem) -> Unit,
    val onClickReduceCartItem: (item: ProductItem) -> Unit,
    val onClickRemoveCartItem: (item: ProductItem) -> Unit
)
