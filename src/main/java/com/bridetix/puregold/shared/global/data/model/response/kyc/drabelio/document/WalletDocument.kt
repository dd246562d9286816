/*
 * Pairs a nullable list of possibly null CardID entries with serviceLevel.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document

import kotlinx.serialization.Serializable

@Serializable
data class WalletDocument(
    val cardID: List<CardID?>? = null,
    val serviceLevel: String? = null
)
