/*
 * Serializable bill-payment fields; SerialName maps the properties to snake_case keys.
 */
package com.bridetix.puregold.shared.global.data.model.params.billspayment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so any subset may be given; amount serializes under its own
 * name.
 */
@Serializable
data class ValidateBillPayDetailParams
    (
    val amount: Double? = null,
    @SerialName("biller_tag")
    val billerTag: String? = null,
    @SerialName("first_field")
    val firstField: String? = null,
    @SerialName("payment_method")
    val paymentMethod: String? = null,
    @SerialName("second_field")
    val secondField: String? = null,
)
