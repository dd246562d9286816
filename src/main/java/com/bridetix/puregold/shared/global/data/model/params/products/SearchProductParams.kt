/*
 * Holds the optional card number, isApar value, product text and store for a product search,
 * serialized with kotlinx.serialization under snake_case keys.
 */
package com.bridetix.puregold.shared.global.data.model.params.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isApar is an Int rather than a Boolean, so it serializes as a number.
 */
@Serializable
data class SearchProductParams(
    @SerialName("card_no")
    val cardNo: String? = null,
    @SerialName("is_apar")
    val isApar : Int? = null,
    @SerialName("product")
    val product: String? = null,
    @SerialName("store")
    val store: String? = null
)
