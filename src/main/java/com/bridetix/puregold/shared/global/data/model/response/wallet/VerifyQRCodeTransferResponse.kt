/*
 * Decodes a wallet transfer response with kotlinx.serialization and maps two snake_case JSON keys
 * onto properties; each field is null when its key is absent.
 */
package com.bridetix.puregold.shared.global.data.model.response.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyQRCodeTransferResponse(
    val amount: Int? = null,
    val email: String? = null,
    @SerialName("wallet_id")
    val walletId: String? = null,
    @SerialName("tranfer_reference_code")
    val transferReferenceCode: String? = null
)
