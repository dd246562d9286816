/*
 * Serializable risk-check response that groups alliance entries, risk details and a result; every
 * property is nullable and defaults to null.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.riskquery

import kotlinx.serialization.Serializable

@Serializable
data class CheckRiskResultResponse(
    val allianceRiskDetails: List<AllianceRiskDetail?>? = null,
    val hasRisk: Boolean? = null,
    val itemId: String? = null,
    val result: Result? = null,
    val riskDetails: List<RiskDetail?>? = null,
    val transactionId: String? = null
)
