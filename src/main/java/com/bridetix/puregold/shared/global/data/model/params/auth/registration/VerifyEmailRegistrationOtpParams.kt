/*
 * Serializable request body with an email, an OTP and a reference code (JSON key reference_code),
 * each nullable and defaulting to null.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyEmailRegistrationOtpParams(
    val email: String? = null,

    val otp: String? = null,

    @SerialName("reference_code")
    val referenceCode: String? = null
)
