/*
 * Holds a top-up code reply decoded by kotlinx.serialization; every field defaults to null, so
 * absent JSON keys decode without error.
 */
package com.bridetix.puregold.shared.global.data.model.response.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map through SerialName, while status keeps its own property name as key.
 */
@Serializable
data class GenerateTopUpCodeResponse(

    @SerialName("expiry_date")
    val expiryDate: String? = null,

    @SerialName("reference_number")
    val referenceNumber: String? = null,

    @SerialName("request_date")
    val requestDate: String? = null,

    val status: Int? = null,

    @SerialName("topup_code")
    val topupCode: String? = null
)
