/*
 * Serializable request parameters for the products of one featured category.
 */
package com.bridetix.puregold.shared.global.data.model.params.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * featuredCategory has no SerialName, so its key stays featuredCategory, and the card key here is
 * card_number rather than card_no.
 */
@Serializable
data class GetFeaturedCategoryProductParams(
    @SerialName("card_number")
    val cardNumber: String?,
    val featuredCategory: String?,
    @SerialName("is_apar")
    val isApar: Boolean?,
    @SerialName("store_code")
    val storeCode: String?
)
