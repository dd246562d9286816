/*
 * Carries a subcategory name with its product list, whose entries may each be null.
 */
package com.bridetix.puregold.shared.global.data.model.response.products.subcategory

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults let either key be absent when decoding.
 */
@Serializable
data class GetSubCategoryResponse(
    val items: List<ProductItem?>? = null,
    @SerialName("sub_category")
    val subCategory: String? = null,
)
