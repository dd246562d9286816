/*
 * Serializable request body carrying one email address, which defaults to null.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration

import kotlinx.serialization.Serializable

@Serializable
data class VerifyEmailParams(
    val email: String? = null
)
