/*
 * Pairs a promotion with a numeric amount, either of which may be null.
 */
package com.bridetix.puregold.shared.global.data.model.response.shopping

import kotlinx.serialization.Serializable

@Serializable
data class AppliedPromotion(
    val amount: Double?,
    val promotion: String?
)
