/*
 * Holds the request body for third-party registration. kotlinx.serialization encodes and decodes
 * it, and every field may be null.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration.credentials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * mobileNo and otpToken are written under the snake_case keys mobile_no and otp_token, while
 * application and token keep their property names.
 */
@Serializable
data class RegisterThirdPartyParams(
    val application: String?,
    @SerialName("mobile_no")
    val mobileNo: String?,
    val token: String?,
    @SerialName("otp_token") val otpToken: String?
)
