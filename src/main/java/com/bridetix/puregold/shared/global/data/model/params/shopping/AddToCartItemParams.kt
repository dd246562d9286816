/*
 * Carries one cart item as a kotlinx.serialization payload, mapping each camelCase property to its
 * JSON key, such as caseQty to "caseqty" and promoViolator to "promo_violator".
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a caller can fill in only the fields it has and leave the
 * rest unset.
 */
@Serializable
data class AddToCartItemParams(
    @SerialName("barcode")
    val barcode: String? = null,
    @SerialName("caseqty")
    val caseQty: Double? = null,
    @SerialName("category")
    val category: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("maxqty")
    val maxQty: Int? = null,
    @SerialName("promo_violator")
    val promoViolator: String? = null,
    @SerialName("pwd_discount")
    val pwdDiscount: String? = null,
    @SerialName("quantity")
    val quantity: Int? = null,
    @SerialName("senior_discount")
    val seniorDiscount: String? = null,
    @SerialName("sku")
    val sku: String? = null
)
