/*
 * Serializes a nullable pin code under the key otp, alongside a nullable refCode that keeps its
 * own name as key.
 */
package com.bridetix.puregold.shared.global.data.model.params.otp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateOtpParams(
    @SerialName("otp")
    val pinCode: String?,
    val refCode: String?
)
