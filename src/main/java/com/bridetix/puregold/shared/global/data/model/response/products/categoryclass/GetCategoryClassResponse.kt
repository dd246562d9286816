/*
 * Carries one product class and its items, decoded from a JSON response.
 */
package com.bridetix.puregold.shared.global.data.model.response.products.categoryclass

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so missing keys still decode, and item entries may be null.
 */
@Serializable
data class GetCategoryClassResponse(
    val items: List<ProductItem?>? = null,
    @SerialName("class") val productClass: String? = null
)
