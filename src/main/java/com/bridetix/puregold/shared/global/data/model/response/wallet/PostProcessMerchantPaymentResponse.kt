/*
 * Decodes a response carrying an optional reference_no string, mapped to referenceNo.
 */
package com.bridetix.puregold.shared.global.data.model.response.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent or null reference_no leaves referenceNo null through its default.
 */
@Serializable
data class PostProcessMerchantPaymentResponse(
    @SerialName("reference_no")
    val referenceNo: String? = null
)
