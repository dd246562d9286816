/*
 * Carries a risk query result's code, message and status; each is null when the response omits it.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.riskquery

import kotlinx.serialization.Serializable

@Serializable
data class Result(
    val resultCode: String? = null,
    val resultMessage: String? = null,
    val resultStatus: String? = null
)
