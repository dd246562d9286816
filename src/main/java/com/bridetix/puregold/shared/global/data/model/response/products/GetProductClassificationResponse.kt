/*
 * Decodes a product classification payload, mapping the JSON key "class", a Kotlin keyword, and
 * "items" onto renamed properties.
 */
package com.bridetix.puregold.shared.global.data.model.response.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetProductClassificationResponse(
    @SerialName("class")
    val classX: String?,
    @SerialName("items")
    val classificationItems: List<ProductItem?>?
)
