/*
 * Serializable alliance risk entry; every field, and each riskData item, may hold null.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.idnetwork

import kotlinx.serialization.Serializable

@Serializable
data class AllianceRiskDetail(
    val riskData: List<String?>?,
    val subType: String?,
    val type: String?
)
