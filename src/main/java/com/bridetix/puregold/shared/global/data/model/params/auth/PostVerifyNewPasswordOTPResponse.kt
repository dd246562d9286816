/*
 * Holds an optional token decoded from JSON under the key token.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.Serializable

@Serializable
data class PostVerifyNewPasswordOTPResponse(
    val token: String? = null
)
