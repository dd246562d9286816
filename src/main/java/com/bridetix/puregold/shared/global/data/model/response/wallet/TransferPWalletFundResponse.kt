/*
 * Decodes a response pairing a Details value with an integer status.
 */
package com.bridetix.puregold.shared.global.data.model.response.wallet

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both must be present when decoding.
 */
@Serializable
data class TransferPWalletFundResponse(
    val details: Details,
    val status: Int
)
