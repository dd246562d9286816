/*
 * Holds optional filters naming one category class by category, sub category, card and store,
 * serialized with snake_case keys.
 */
package com.bridetix.puregold.shared.global.data.model.params.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adds sub_category_class beyond the list filters, and all five fields default to null.
 */
@Serializable
data class GetCategoryClassParams(
    val category: String? = null,
    @SerialName("sub_category")
    val subCategory: String? = null,
    @SerialName("sub_category_class")
    val subCategoryClass: String? = null,
    @SerialName("card_no")
    val cardNo: String? = null,
    @SerialName("store_code")
    val storeCode: String? = null
)
