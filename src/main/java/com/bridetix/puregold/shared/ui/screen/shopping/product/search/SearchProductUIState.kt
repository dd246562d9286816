/*
 * Holds one immutable snapshot of the search screen's state, with identifiers, loading flags,
 * results, query text, paging values, cart items and error text.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.search

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.cache.ItemCartDetail

data class SearchProductUIState(
    val storeCode: String? = null,
    val cardNo: String? = null,
    val loadingItems: Boolean = false,
    val loadingAddItems: Boolean = false,
    val searchResult: List<ProductItem>? = null,
    val searchText: String = "",
    val paginationLimit: Int = 20,
    val paginationOffset: Int = 0,
    val addSearchProductError: String? = null,
    val cartItems: List<ItemCartDetail?>? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null
)
