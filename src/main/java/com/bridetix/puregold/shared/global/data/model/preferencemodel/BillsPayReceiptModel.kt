/*
 * Serializable bills-payment receipt whose fields are all nullable and default to null, so it can
 * be built or decoded with any subset of values present.
 */
package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

@Serializable
data class BillsPayReceiptModel(
    val amount: Double?=null,
    val billerTag: String?=null,
    val biller: String?=null,
    val firstField: String?=null,
    val paymentMethod: String?=null,
    val secondField: String?=null,
    val transactionId: String?=null,
    val dateTime: String?= null,
    val referenceNo:String?=null,
)
