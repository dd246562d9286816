/*
 * Decodes a JSON response body that holds customer_token and token into one Kotlin object through
 * kotlinx.serialization.
 */
package com.bridetix.puregold.shared.global.data.model.response.biometrics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * token has no SerialName, so its JSON key matches the property name. Both fields fall back to
 * null when their key is missing.
 */
@Serializable
data class AuthenticateBiometricsResponse(
    @SerialName("customer_token")
    val customerToken: String? = null,

    val token: String? = null,
)
