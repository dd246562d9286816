/*
 * Holds optional card, category, sub category and store filters for listing category classes,
 * serialized with snake_case keys.
 */
package com.bridetix.puregold.shared.global.data.model.params.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers can set any subset.
 */
@Serializable
data class GetCategoryClassListParams(
    @SerialName("card_no")
    val cardNo: String? = null,
    val category: String? = null,
    @SerialName("sub_category")
    val subCategory: String? = null,
    @SerialName("store_code")
    val storeCode: String? = null
)
