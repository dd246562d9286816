/*
 * Holds one bills-payment record decoded from JSON by kotlinx.serialization, with @SerialName
 * mapping the snake_case keys to camelCase properties.
 */
package com.bridetix.puregold.shared.global.data.model.response.bills

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable String defaulting to null, so a missing key decodes as null, and
 * amount and dates stay unparsed text.
 */
@Serializable
data class GetBillsPaymentsResponse(
    val amount: String? = null,
    val description: String? = null,
    @SerialName("payment_mode")
    val paymentMode: String? = null,
    @SerialName("trace_no")
    val traceNo: String? = null,
    @SerialName("transaction_date")
    val transactionDate: String? = null,
    @SerialName("transaction_id")
    val transactionId: String? = null
)
