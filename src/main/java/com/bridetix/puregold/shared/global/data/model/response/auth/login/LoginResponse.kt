/*
 * Holds a decoded login reply: the session expiry and token as raw strings, plus user attributes.
 */
package com.bridetix.puregold.shared.global.data.model.response.auth.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list and each of its elements may be null, so readers must check both levels.
 */
@Serializable
data class LoginResponse(
    @SerialName("session_expiry")
    val sessionExpiry: String?,

    val token: String?,

    @SerialName("user_attributes")
    val userAttributes: List<UserAttribute?>?,
)
