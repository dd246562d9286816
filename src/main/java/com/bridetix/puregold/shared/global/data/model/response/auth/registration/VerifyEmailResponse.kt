/*
 * Serializable model holding the optional reference_code field of a JSON reply.
 */
package com.bridetix.puregold.shared.global.data.model.response.auth.registration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent or null reference_code decodes as null instead of failing.
 */
@Serializable
data class VerifyEmailResponse(
    @SerialName("reference_code")
    val referenceCode: String? = null
)
