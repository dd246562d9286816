/*
 * Holds the two nullable fields decoded from a serialized initialization response.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio

import kotlinx.serialization.Serializable

@Serializable
data class InitializeDrabelioResponse(
    val clientCfg: String?,
    val transactionId: String?
)
