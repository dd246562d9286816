/*
 * Wraps a single nullable OriginInput for kotlinx.serialization decoding.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc

import kotlinx.serialization.Serializable

@Serializable
data class KycOriginInputResponse(
    val originInput: OriginInput?
)
