package com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The KYC details sent in one request, in the order the form hands them over.
 */
@Serializable
data class KycAdditionalInfoParams(
    val province: String? = null,
    @SerialName("nature_of_work") val natureOfWork: String? = null,
    val barangay: String? = null,
    @SerialName("pep_type") val pepType: String? = null,
    val occupation: String? = null,
    @SerialName("purpose_of_account") val purposeOfAccount: String? = null,
    @SerialName("source_of_funds") val sourceOfFunds: String? = null,
)
