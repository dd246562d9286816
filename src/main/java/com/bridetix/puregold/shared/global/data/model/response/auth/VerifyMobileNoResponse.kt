/*
 * Decodes a reply's "reference_code" field; if the key is absent, the default leaves referenceCode
 * null.
 */
package com.bridetix.puregold.shared.global.data.model.response.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyMobileNoResponse(
    @SerialName("reference_code")
    val referenceCode: String? = null,
)
