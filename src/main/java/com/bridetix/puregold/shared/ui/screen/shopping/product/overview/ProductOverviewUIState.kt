/*
 * Holds everything the product overview screen renders. Every field has a default, so
 * ProductOverviewUIState() gives an empty, non-loading state, which is what the preview uses.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.overview

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.CartItem

data class ProductOverviewUIState(
    val loadingItem: Boolean = false,
    val isPreview: Boolean = false,
    val cardNo: String? = null,
    val storeCode: String? = null,
    val product: ProductItem? = null,
    val suggestedItems: List<ProductItem>? = null,
    val loadingSuggestedItems: Boolean = false,
    val loadingCategoryItems: Boolean = false,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val cartItems: List<CartItem?>? = null,
)
