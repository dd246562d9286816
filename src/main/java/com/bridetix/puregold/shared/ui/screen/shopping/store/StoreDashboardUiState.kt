package com.bridetix.puregold.shared.ui.screen.shopping.store

import app.checkout.AddressModel
import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.products.category.GetProductCategoryResponse
import com.bridetix.puregold.shared.global.data.model.response.products.featuredcategories.GetFeaturedCategoryResponse

/**
 * UI state for StoreDashboardScreen.
 */
data class StoreDashboardUIState(
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val itemToAddToCart: ProductItem? = null,
    val barcodeItemDetails: ProductItem? = null,
    val addToCartQuantity: Int? = null,
    val shippingAddress: String? = null,
    val storeCode: String? = null,
    val isAPAR: Boolean = false,
    val cardNo: String? = null,
    val cartItems: List<ItemCartDetail?>? = null,
    val loadingShop: Boolean = false,
    val loadingShopErrorMessage: String? = null,
    val cartType: AddressModel? = null,
    val showDashboardTips: Boolean = true,
    val loadingCategories: Boolean = false,
    val categoriesErrorMessage: String? = null,
    val loadingFeaturedCategories: Boolean = false,
    val featuredCategoriesErrorMessage: String? = null,
    val shippingAddressID: String? = null,
    val currentStore: String? = null,
    val categories: List<GetProductCategoryResponse>? = null,
    val featuredCategoryResponse: List<GetFeaturedCategoryResponse>? = null
)
