/*
 * Carries a risk type, a subtype and a list of risk data strings, and the list and its items may
 * each be null.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.idnetwork

import kotlinx.serialization.Serializable

@Serializable
data class RiskDetail(val riskData: List<String?>?,
                        val subType: String?,
                        val type: String?)
