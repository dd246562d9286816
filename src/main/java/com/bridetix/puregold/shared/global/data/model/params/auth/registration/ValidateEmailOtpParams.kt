/*
 * Carries an email, OTP and reference code for email OTP validation; referenceCode serializes
 * under the key reference_code.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateEmailOtpParams (
    val email: String? = null,
    val otp: String? = null,
    @SerialName("reference_code")
    val referenceCode: String? = null
)
