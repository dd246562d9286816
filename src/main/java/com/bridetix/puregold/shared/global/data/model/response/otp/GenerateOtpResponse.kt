/*
 * Decodes the response's JSON key "refCode" into the nullable property refcode.
 */
package com.bridetix.puregold.shared.global.data.model.response.otp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerateOtpResponse(
    @SerialName("refCode")
    val refcode: String?,
)
