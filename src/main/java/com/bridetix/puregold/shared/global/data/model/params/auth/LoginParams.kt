/*
 * Serializable email and password pair; both fields default to null.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.Serializable

@Serializable
data class LoginParams(
    val email: String? = null,
    val password: String? = null
)
