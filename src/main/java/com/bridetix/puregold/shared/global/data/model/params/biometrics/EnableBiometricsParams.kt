/*
 * Carries a device token, signed nonce and device challenge under snake_case serial names for
 * kotlinx serialization.
 */
package com.bridetix.puregold.shared.global.data.model.params.biometrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field falls back to null when decoded input omits it.
 */
@Serializable
data class EnableBiometricsParams(
    @SerialName("device_token")
    val deviceToken: String? = null,

    @SerialName("signed_nonce")
    val signedNonce: String? = null,

    @SerialName("device_challenge")
    val deviceChallenge: String? = null
)
