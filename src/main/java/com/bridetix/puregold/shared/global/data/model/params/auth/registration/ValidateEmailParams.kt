/*
 * Carries an email and referral code, serialized as referral_code; neither field has a default, so
 * callers must pass both.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateEmailParams (
    val email: String?,
    @SerialName("referral_code")
    val referralCode: String?
)
