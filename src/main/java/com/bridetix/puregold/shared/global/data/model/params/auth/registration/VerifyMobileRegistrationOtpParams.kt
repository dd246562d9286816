/*
 * Holds a mobile number, one-time code and reference code, serialized as one JSON object under
 * snake_case keys.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any subset can be built.
 */
@Serializable
data class VerifyMobileRegistrationOtpParams(
    @SerialName("mobile_no") val mobileNo: String? = null,
    @SerialName("otp") val otp: String? = null,
    @SerialName("reference_code") val referenceCode: String? = null,
)
