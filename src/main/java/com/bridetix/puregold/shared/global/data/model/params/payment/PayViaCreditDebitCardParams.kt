/*
 * Card-payment request body carrying only the reference number, as reference_no.
 */
package com.bridetix.puregold.shared.global.data.model.params.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayViaCreditDebitCardParams(
    @SerialName("reference_no") val referenceNo: String? = null,
)
