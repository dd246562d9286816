/*
 * Maps the JSON field biometric_token to biometricToken, which decodes as null when the field is
 * missing.
 */
package com.bridetix.puregold.shared.global.data.model.response.biometrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EnableBiometricsResponse(
    @SerialName("biometric_token") val biometricToken: String? = null)
