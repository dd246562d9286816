/*
 * Serializable request data pairing a PIN with a token, both nullable.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPinParams(
    val pin: String?,
    val token: String?
)
