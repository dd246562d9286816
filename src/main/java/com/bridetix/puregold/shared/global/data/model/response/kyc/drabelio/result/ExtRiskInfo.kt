/*
 * Carries four optional risk text fields from a KYC result; any field absent from the serialized
 * input defaults to null.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result

import kotlinx.serialization.Serializable

@Serializable
data class ExtRiskInfo(
    val ekycResultRisk: String? = null,
    val idNetworkDetails: String? = null,
    val otherRiskReasonDetails: String? = null,
    val strategyPassResult: String? = null
)
