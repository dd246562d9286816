/*
 * Carries a payment result of date, reference number and transaction id, decoded from JSON by
 * kotlinx.serialization.
 */
package com.bridetix.puregold.shared.global.data.model.response.bills

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Here transactionId is a nullable Long, while the listed payment record keeps it as a String.
 */
@Serializable
data class PostBillsPaymentResponse(
    val date: String? = null,
    @SerialName("reference_no")
    val referenceNo: String? = null,
    @SerialName("transaction_id")
    val transactionId: Long? = null
)
