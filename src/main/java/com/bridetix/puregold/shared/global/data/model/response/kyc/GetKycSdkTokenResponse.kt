/*
 * Carries the decoded reply to a KYC SDK token request, with four optional fields.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so keys missing from the payload decode without error.
 */
@Serializable
data class GetKycSdkTokenResponse(
    val h5Url: String? = null,
    val originInput: OriginInput? = null,
    val sdkToken: String? = null,
    val transId: String? = null
)
