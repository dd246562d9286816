/*
 * Request body with one optional device id, serialized as device_id.
 */
package com.bridetix.puregold.shared.global.data.model.params.biometrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetBiometricTokenParams(
    @SerialName("device_id") val deviceId: String? = null,
)
