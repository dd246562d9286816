/*
 * Decodes a payment post's JSON reply, mapping its snake_case keys onto camelCase properties.
 */
package com.bridetix.puregold.shared.global.data.model.response.jaldetia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is a nullable string defaulting to null, so a missing key still decodes.
 */
@Serializable
data class PostJaldeTiaPaymentResponse(

	@SerialName("amount_paid")
	val amountPaid: String? = null,

	@SerialName("date")
	val date: String? = null,

	@SerialName("reference_no")
	val referenceNo: String? = null,

	@SerialName("transaction_id")
	val transactionId: String? = null
)
