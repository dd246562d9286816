/*
 * Serializable request parameters for featured categories, combining a card number, an is_apar
 * flag and a store code.
 */
package com.bridetix.puregold.shared.global.data.model.params.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default value, so callers must pass all three, even if only as null.
 */
@Serializable
data class GetFeaturedCategoryParams(
    @SerialName("card_no")
    val cardNo: String?,
    @SerialName("is_apar")
    val isApar: Boolean?,
    @SerialName("store_code")
    val storeCode: String?
)
