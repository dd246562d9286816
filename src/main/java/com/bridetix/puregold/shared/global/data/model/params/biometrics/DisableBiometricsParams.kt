/*
 * Carries a key id, nonce, device id and user id under snake_case serial names for kotlinx
 * serialization.
 */
package com.bridetix.puregold.shared.global.data.model.params.biometrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding accept input that lacks any of these fields.
 */
@Serializable
data class DisableBiometricsParams(
    @SerialName("key_id")
    val keyId: String? = null,

    @SerialName("nonce")
    val nonce: String? = null,

    @SerialName("device_id")
    val deviceId: String? = null,

    @SerialName("user_id")
    val userId: String? = null
)
