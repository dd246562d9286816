/*
 * Decodes one promotion entry from JSON with kotlinx.serialization, mapping snake_case keys to
 * properties.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null defaults; amount uses its property name as its key.
 */
@Serializable
data class Promotions(
    @SerialName("promo_fund_no")
    val promoFundNo: String? = null,

    @SerialName("promo_title")
    val promoTitle: String? = null,

    val amount: String? = null
)
