/*
 * Serializable request data holding an email, a password and a token, each nullable.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordParams(
    val email: String?,
    val password: String?,
    val token: String?
)
