/*
 * Carries a token string decoded from JSON; null when the key is absent.
 */
package com.bridetix.puregold.shared.global.data.model.response.token

import kotlinx.serialization.Serializable

@Serializable
data class AdminTokenResponse(
    val token: String? = null
)
