/*
 * Gathers the optional identifiers that a product detail request is serialized with, under
 * snake_case keys.
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four fields default to null, so callers can set only the identifiers they have.
 */
@Serializable
data class GetProductDetailParams(
    @SerialName("barcode") val barcode: String? = null,
    @SerialName("card_no") val cardNo: String? = null,
    @SerialName("sku") val sku: String? = null,
    @SerialName("store_code") val storeCode: String? = null
)
