/*
 * Serializable payload pairing a token with password, which is written under the key new_password.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewPasswordParams(
    @SerialName("new_password") val password: String?,
    val token: String?
)
