/*
 * Decodes a JSON response body that carries partner_reference_no into a Kotlin object through
 * kotlinx.serialization.
 */
package com.bridetix.puregold.shared.global.data.model.response.bills

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent key decodes as null.
 */
@Serializable
data class ValidateBillPayDetailResponse(
    @SerialName("partner_reference_no")
    val partnerReferenceNo: String? = null,
)
