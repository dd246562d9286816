/*
 * Serializable ID network check response; every field defaults to null, so absent keys decode as
 * null, and list entries may themselves be null.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.idnetwork

import kotlinx.serialization.Serializable

@Serializable
data class CheckIDNetworkResponse(
    val allianceRiskDetails: List<AllianceRiskDetail?>? = null,
    val hasRisk: Boolean? = null,
    val itemId: String? = null,
    val result: Result? = null,
    val riskDetails: List<RiskDetail?>? = null,
    val transactionId: String? = null
)
