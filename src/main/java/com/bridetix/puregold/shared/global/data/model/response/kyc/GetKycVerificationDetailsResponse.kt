/*
 * Carries KYC verification details decoded by kotlinx.serialization; snake_case JSON keys map to
 * camelCase properties through SerialName.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class GetKycVerificationDetailsResponse (
    val birthdate: String? = null,
    @SerialName("card_type")
    val cardType: String? = null,
    val firstname: String? = null,
    @SerialName("full_address")
    val fullAddress: String? = null,
    val fullname: String? = null,
    val gender: String? = null,
    @SerialName("id_number")
    val idNumber: String? = null,
    val lastname: String? = null,
    val middlename: String? = null
)
