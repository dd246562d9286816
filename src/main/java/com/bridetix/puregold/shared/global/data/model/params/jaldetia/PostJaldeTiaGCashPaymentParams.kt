/*
 * GCash load-payment body, where load is numeric, unlike the text amount in ProcessJaldeTiaParams.
 */
package com.bridetix.puregold.shared.global.data.model.params.jaldetia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostJaldeTiaGCashPaymentParams(
    val load: Double? = null,
    @SerialName("load_type") val loadType: String? = null,
    @SerialName("mobile_no") val mobileNo: String? = null,
)
