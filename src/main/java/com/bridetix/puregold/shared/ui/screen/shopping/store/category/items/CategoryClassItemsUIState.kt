package com.bridetix.puregold.shared.ui.screen.shopping.store.category.items

import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

/**
 * Immutable snapshot of the category items screen. Null identifiers and lists mean not yet loaded.
 */
data class CategoryClassItemsUIState(
    val storeCode: String? = null,
    val category: String? = null,
    val subCategory: String? = null,
    val classification: String? = null,
    val cardNo: String? = null,

    val loadingItems: Boolean = false,
    val categoryError: String? = null,
    val errorMessage: String? = null,
    val addToCartDetail: ProductItem? = null,
    val addToCartQuantity: Int? = null,

    val showLoading: Boolean = false,

    val productList: List<ProductItem?>? = null,
    val cartItems: List<ItemCartDetail?>? = null,
)
