/*
 * Declares the catalogue layer. Remote Flows fetch categories, featured categories and their
 * products, sub-categories, category classes, search results and suggested items, each as
 * ApiResult over BaseResponse. The repository also keeps the current selection as three strings
 * (category, sub-category and category class). Each is written by a save method and observed as a
 * non-null Flow of String. Products are kept through saveProductItem and saveProducts, and
 * getCategories returns the ProductItem type they store.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryClassListParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryClassParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryProductParams
import com.bridetix.puregold.shared.global.data.model.params.products.GetSubCategoryParams
import com.bridetix.puregold.shared.global.data.model.params.products.SearchProductParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.GetSuggestedItemsParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.GetFeaturedCategoryProductsResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.products.category.GetProductCategoryResponse
import com.bridetix.puregold.shared.global.data.model.response.products.categoryclass.GetCategoryClassResponse
import com.bridetix.puregold.shared.global.data.model.response.products.featuredcategories.GetFeaturedCategoryResponse
import com.bridetix.puregold.shared.global.data.model.response.products.subcategory.GetSubCategoryResponse
import kotlinx.coroutines.flow.Flow

/**
 * Product catalogue repository; remote queries return Flows, while single lookups and saves are
 * suspend functions.
 */
interface ProductRepository {
    /**
     * Returns a nullable ProductItem, not a category list, so collectors must handle null.
     * getCategory is the remote category call.
     */
    fun getCategories(): Flow<ProductItem?>
    fun getCategoryClassList(params: GetCategoryClassListParams): Flow<ApiResult<BaseResponse<List<GetCategoryClassResponse>>>>
    /**
     * The three selection Flows pair by name with saveSelectedCategory, saveSelectedSubCategory
     * and saveSelectedCategoryClass, and all carry non-null Strings.
     */
    fun observeSelectedSubCategory(): Flow<String>
    suspend fun saveSelectedCategory(value: String)
    fun getCategory(params: GetCategoryParams): Flow<ApiResult<BaseResponse<List<GetProductCategoryResponse>>>>
    fun getFeaturedCategory(params: GetFeaturedCategoryParams): Flow<ApiResult<BaseResponse<List<GetFeaturedCategoryResponse>>>>
    fun observeSelectedCategory(): Flow<String>
    fun getSubCategory(params: GetSubCategoryParams): Flow<ApiResult<BaseResponse<List<GetSubCategoryResponse>>>>
    /**
     * Takes one typed ProductItem, while saveProducts takes an untyped list.
     */
    suspend fun saveProductItem(productItem: ProductItem)
    fun observeSelectedCategoryClass(): Flow<String>
    fun getFeaturedCategoryProducts(params: GetFeaturedCategoryProductParams): Flow<ApiResult<BaseResponse<GetFeaturedCategoryProductsResponse>>>
    suspend fun saveSelectedSubCategory(value: String)
    /**
     * Page and limit are passed separately from the search params.
     */
    fun searchProducts(page: Int, limit: Int, params: SearchProductParams): Flow<ApiResult<BaseResponse<List<ProductItem>>>>
    /**
     * Returns one GetCategoryClassResponse, while getCategoryClassList returns a list of the same
     * type.
     */
    fun getCategoryClass(params: GetCategoryClassParams): Flow<ApiResult<BaseResponse<GetCategoryClassResponse>>>
    /**
     * Takes a raw List, so element types are not checked at compile time.
     */
    suspend fun saveProducts(products: List<*>)
    suspend fun saveSelectedCategoryClass(value: String)
    /**
     * Returns a list of ProductItem, the same element type as searchProducts, so both can feed one
     * product list.
     */
    fun getSuggestedItems(params: GetSuggestedItemsParams): Flow<ApiResult<BaseResponse<List<ProductItem>>>>
}
