package com.bridetix.puregold.shared.global.data.model.response.auth.registration

import kotlinx.serialization.Serializable

/**
 * verified is the KYC state as a number (0 not verified, 2 pending review, 3 failed).
 */
@Serializable
data class CheckKycVerificationStatusResponse(
    val verified: Int? = null,
)
