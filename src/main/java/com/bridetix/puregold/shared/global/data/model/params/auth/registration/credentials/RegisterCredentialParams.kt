/*
 * Groups email, mobile number, password, referral code and token into one serializable object
 * whose JSON keys come from @SerialName.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration.credentials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property mobileNumber is read and written under the JSON key mobile, not mobile_number.
 */
@Serializable
data class RegisterCredentialParams(
    @SerialName("email") val email: String? = null,
    @SerialName("mobile") val mobileNumber: String? = null,
    @SerialName("password") val password: String? = null,
    @SerialName("referral_code") val referralCode: String? = null,
    @SerialName("token") val token: String? = null,
)
