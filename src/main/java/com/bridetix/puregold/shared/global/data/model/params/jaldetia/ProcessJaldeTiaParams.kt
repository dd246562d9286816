package com.bridetix.puregold.shared.global.data.model.params.jaldetia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A regular load sends amount and payment method, a data load sends product; the rest is shared.
 */
@Serializable
data class ProcessJaldeTiaParams(
    val amount: String? = null,
    @SerialName("load_type") val loadType: String? = null,
    @SerialName("mobile_no") val mobileNo: String? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    val product: String? = null,
)
