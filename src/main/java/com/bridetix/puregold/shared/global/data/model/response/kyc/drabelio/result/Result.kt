/*
 * Serializable result that holds code, message and status strings, each null when missing from the
 * input.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result

import kotlinx.serialization.Serializable

@Serializable
data class Result(
    val resultCode: String? = null,

    val resultMessage: String? = null,

    val resultStatus: String? = null
)
