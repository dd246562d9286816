/*
 * Body for paying an order from the wallet, with the amount sent as text alongside the store name
 * and reference number.
 */
package com.bridetix.puregold.shared.global.data.model.params.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PWalletOrderPaymentParams(
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("reference_no") val referenceNo: String? = null,
    val amount: String? = null,
)
