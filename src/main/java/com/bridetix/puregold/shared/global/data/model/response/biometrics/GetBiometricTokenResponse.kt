/*
 * Maps the JSON fields device_token and challenge to properties, each of which decodes as null
 * when its field is missing.
 */
package com.bridetix.puregold.shared.global.data.model.response.biometrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetBiometricTokenResponse(
    @SerialName("device_token") val deviceToken: String? = null,
    @SerialName("challenge") val challenge: String? = null,
)
