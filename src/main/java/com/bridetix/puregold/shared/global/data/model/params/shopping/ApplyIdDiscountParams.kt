/*
 * Request body holding a single nullable cart discount type, sent under the JSON key
 * "cart_discount_type".
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApplyIdDiscountParams(
    @SerialName("cart_discount_type")
    val cartDiscountType: String? = null
)
