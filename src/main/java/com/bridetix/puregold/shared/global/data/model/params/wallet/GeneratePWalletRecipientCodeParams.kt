/*
 * Serializable body of nullable fields where amounts is written under the singular JSON key amount
 * and walletId under wallet_id.
 */
package com.bridetix.puregold.shared.global.data.model.params.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeneratePWalletRecipientCodeParams(
    @SerialName("amount")
    val amounts: Double?,
    val email: String?,
    @SerialName("wallet_id")
    val walletId: String?,
)
