/*
 * Declares catalogue access. Remote reads cover categories, subcategories, category classes,
 * featured categories and their products, search, and suggested items. Suspending saves store a
 * category, subcategory or category class as a String and store product data. Separate observe
 * methods return Flows that take no arguments. Only getFeaturedCategory has a typed Flow; every
 * other Flow here is raw.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product;

import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryClassListParams;
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryClassParams;
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryParams;
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryParams;
import com.bridetix.puregold.shared.global.data.model.params.products.GetFeaturedCategoryProductParams;
import com.bridetix.puregold.shared.global.data.model.params.products.GetSubCategoryParams;
import com.bridetix.puregold.shared.global.data.model.params.products.SearchProductParams;
import com.bridetix.puregold.shared.global.data.model.params.shopping.GetSuggestedItemsParams;
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse;
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem;
import com.bridetix.puregold.shared.global.data.model.response.products.featuredcategories.GetFeaturedCategoryResponse;

import api.endpoints.ApiResult;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ProductRepository {
    Flow getCategories();
    Flow getCategoryClassList(GetCategoryClassListParams params);
    Flow observeSelectedSubCategory();
    /**
     * Suspending write of a String value: the caller passes a Continuation, and the returned
     * Object is either the result or the suspension marker. The subcategory and category class
     * saves have the same shape.
     */
    Object saveSelectedCategory(String value, Continuation continuation);
    Flow getCategory(GetCategoryParams params);
    /**
     * Emits an ApiResult wrapping a BaseResponse with a List of GetFeaturedCategoryResponse.
     */
    Flow<ApiResult<BaseResponse<List<GetFeaturedCategoryResponse>>>> getFeaturedCategory(GetFeaturedCategoryParams params);
    Flow observeSelectedCategory();
    Flow getSubCategory(GetSubCategoryParams params);
    Object saveProductItem(ProductItem productItem, Continuation continuation);
    Flow observeSelectedCategoryClass();
    Flow getFeaturedCategoryProducts(GetFeaturedCategoryProductParams params);
    Object saveSelectedSubCategory(String value, Continuation continuation);
    /**
     * Paging is passed as separate page and limit ints, outside SearchProductParams, so the same
     * params object can be reused for each page.
     */
    Flow searchProducts(int page, int limit, SearchProductParams params);
    Flow getCategoryClass(GetCategoryClassParams params);
    /**
     * The List is raw, so the signature does not fix its element type, unlike saveProductItem,
     * which takes one ProductItem.
     */
    Object saveProducts(List products, Continuation continuation);
    Object saveSelectedCategoryClass(String value, Continuation continuation);
    Flow getSuggestedItems(GetSuggestedItemsParams params);
}
