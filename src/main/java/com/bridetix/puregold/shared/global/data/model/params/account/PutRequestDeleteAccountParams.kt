/*
 * Serializable body carrying one nullable session token, written under the key session_token.
 */
package com.bridetix.puregold.shared.global.data.model.params.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PutRequestDeleteAccountParams(
    @SerialName("session_token")
    val sessionToken: String? = null,
)
