/*
 * Holds the optional filters for a suggested-items request, each defaulting to null.
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization renames cardNo and storeCode to snake_case keys; barcode and category keep
 * their property names.
 */
@Serializable
data class GetSuggestedItemsParams(
    val barcode: String? = null,
    @SerialName("card_no")
    val cardNo: String? = null,
    @SerialName("store_code")
    val storeCode: String? = null,
    val category: String? = null
)
