package com.bridetix.puregold.shared.global.data.model.response.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The OTP reference that the e-mail access check hands on to its OTP validation.
 */
@Serializable
data class PostVerifyEmailAccessResponse(
    @SerialName("reference_code") val referenceCode: String? = null,
)
