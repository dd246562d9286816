/*
 * Serializable model pairing a city with the redemption center locations decoded for it.
 */
package com.bridetix.puregold.shared.global.data.model.response.products.puretreat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PureTreatRedemptionCenters(
    val city: String?,
    @SerialName("location")
    val redemptionCenterLocation: List<RedemptionCenterLocation?>?
)
