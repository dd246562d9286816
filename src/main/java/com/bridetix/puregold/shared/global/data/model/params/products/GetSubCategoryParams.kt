/*
 * Holds the optional category, card number and store code for a sub-category request, serialized
 * with kotlinx.serialization under snake_case keys.
 */
package com.bridetix.puregold.shared.global.data.model.params.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers may set any subset.
 */
@Serializable
data class GetSubCategoryParams(

    @SerialName("category")
    val category: String? = null,

    @SerialName("card_no")
    val cardNo: String? = null,

    @SerialName("store_code")
    val storeCode: String? = null
)
