/*
 * Immutable state for the category class screen: store and category keys, a card number, loading
 * and error flags, the fetched category class responses and the cached cart entries.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification

import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.shared.global.data.model.response.products.categoryclass.GetCategoryClassResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

/**
 * All fields default to null or false, and both lists allow null elements as well as being null
 * themselves.
 */
data class CategoryClassUIState(
    val storeCode: String? = null,
    val addToCartDetail: ProductItem? = null,
    val category: String? = null,
    val subCategory: String? = null,
    val cardNo: String? = null,
    val loadingItems: Boolean = false,
    val categoryError: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val productList: List<GetCategoryClassResponse?>? = null,
    val cartItems: List<ItemCartDetail?>? = null
)
