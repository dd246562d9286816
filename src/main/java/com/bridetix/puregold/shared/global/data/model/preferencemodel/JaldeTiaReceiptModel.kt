/*
 * Holds one receipt's amount, mobile number, payment details and reference values as a plain
 * kotlinx-serializable value.
 */
package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when any key is missing from the
 * serialized input.
 */
@Serializable
data class JaldeTiaReceiptModel(
    val amount: Double? = null,
    val mobileNo: String? = null,
    val loadType: String? = null,
    val paymentType: String? = null,
    val product: String? = null,
    val transactionId: String? = null,
    val dateTime: String? = null,
    val referenceNo: String? = null,
    val dataLoadType: String? = null
)
