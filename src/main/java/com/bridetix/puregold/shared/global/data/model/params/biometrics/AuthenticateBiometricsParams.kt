/*
 * Serializable key id and nonce pair; both default to null, and keyId serializes as key_id.
 */
package com.bridetix.puregold.shared.global.data.model.params.biometrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticateBiometricsParams
    (
    @SerialName("key_id")
    val keyId: String? = null,
    val nonce: String? = null,
)
