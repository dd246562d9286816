package com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The registration details saved step by step, sent together with the KYC transaction id in one
 * request.
 */
@Serializable
data class KycAdditionalInfoParams(
    val address: Address? = null,
    val citizenship: Citizenship? = null,
    @SerialName("id_verification") val idVerification: IdVerification? = null,
    @SerialName("kyc_transaction_id") val kycTransactionId: String? = null,
    val means: Means? = null,
    val pep: Pep? = null,
    @SerialName("personal_info") val personalInfo: PersonalInfo? = null,
)
