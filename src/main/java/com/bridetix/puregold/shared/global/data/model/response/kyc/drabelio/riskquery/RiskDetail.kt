/*
 * Holds a risk's type, subtype and data strings; every field and each list entry may be null.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.riskquery

import kotlinx.serialization.Serializable

@Serializable
data class RiskDetail(
    val riskData: List<String?>? = null,
    val subType: String? = null,
    val type: String? = null
)
