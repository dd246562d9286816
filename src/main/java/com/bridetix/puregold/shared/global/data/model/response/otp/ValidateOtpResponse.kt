/*
 * Serializable wrapper holding one nullable token string decoded from JSON.
 */
package com.bridetix.puregold.shared.global.data.model.response.otp

import kotlinx.serialization.Serializable

@Serializable
data class ValidateOtpResponse(
    val token: String?,
)
