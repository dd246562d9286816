/*
 * Mobile OTP validation result holding an optional referral code.
 */
package com.bridetix.puregold.shared.global.data.model.response.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostValidateMobileOtpResponse(
    @SerialName("referral_code") val referralCode: String? = null,
)
