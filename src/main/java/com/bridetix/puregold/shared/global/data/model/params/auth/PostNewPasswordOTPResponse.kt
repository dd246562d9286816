/*
 * Holds one nullable reference code, serialized under the key reference_code, and has no default
 * value.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostNewPasswordOTPResponse(
    @SerialName("reference_code")
    val referenceCode: String?,
)
