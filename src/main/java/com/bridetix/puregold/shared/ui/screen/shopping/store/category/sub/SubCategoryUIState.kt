/*
 * Holds immutable screen state for a store sub-category view: identifiers, loading and error
 * values, a pending add-to-cart product and quantity, and the loaded lists.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub

import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.products.subcategory.GetSubCategoryResponse

/**
 * Every field has a default, so SubCategoryUIState() is a valid empty starting state.
 */
data class SubCategoryUIState(
    val storeCode: String? = null,
    val category: String? = null,
    val cardNo: String? = null,

    val loadingItems: Boolean = false,
    val categoryError: String? = null,

    val errorMessage: String? = null,
    val addToCartDetail: ProductItem? = null,
    val addToCartQuantity: Int? = null,

    val showLoading: Boolean = false,

    val subCategory: String? = null,

    val subCategories: List<GetSubCategoryResponse>? = null,
    val cartItems: List<ItemCartDetail?>? = null,
)
