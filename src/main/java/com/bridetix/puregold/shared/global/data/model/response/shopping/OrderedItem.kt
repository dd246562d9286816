package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * price is text so it parses exactly as a BigDecimal.
 */
@Serializable
data class OrderedItem(
    @SerialName("item_url") val itemUrl: String? = null,
    val price: String? = null,
    val quantity: Int? = null,
)
