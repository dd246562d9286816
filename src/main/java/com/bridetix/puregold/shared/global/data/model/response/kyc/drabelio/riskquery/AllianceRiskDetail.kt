/*
 * Serializable alliance risk entry whose fields all default to null, so keys missing from the
 * decoded JSON become null.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.riskquery

import kotlinx.serialization.Serializable

@Serializable
data class AllianceRiskDetail(
    val riskData: List<String?>? = null,
    val subType: String? = null,
    val type: String? = null
)
