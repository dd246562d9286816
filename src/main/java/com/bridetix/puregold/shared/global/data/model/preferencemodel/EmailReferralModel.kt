/*
 * Serializable email and referral code pair; both default to null, so either key may be omitted.
 */
package com.bridetix.puregold.shared.global.data.model.preferencemodel

import kotlinx.serialization.Serializable

@Serializable
data class EmailReferralModel(
    val email: String? = null,
    val referralCode: String? = null
)
