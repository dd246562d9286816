/*
 * Nullable email, PIN and wallet id serialized as JSON, with walletId written under the key
 * wallet_id.
 */
package com.bridetix.puregold.shared.global.data.model.params.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticatePINParams(
    val email: String?,
    val pin: String?,
    @SerialName("wallet_id")
    val walletId: String?,
)
