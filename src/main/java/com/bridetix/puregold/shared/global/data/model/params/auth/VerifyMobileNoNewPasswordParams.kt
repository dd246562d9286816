/*
 * Carries the same three fields under the same snake_case keys as ValidateMobileOtpParams, so both
 * types serialize to an identical shape.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three values are nullable, with null defaults.
 */
@Serializable
data class VerifyMobileNoNewPasswordParams(
    @SerialName("mobile_no")
    val mobileNo: String? = null,
    @SerialName("otp")
    val otp: String? = null,
    @SerialName("reference_code")
    val referenceCode: String? = null
)
