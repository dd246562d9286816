/*
 * One entry of a city's location list, holding the redemption center and its address, either of
 * which may be JSON null.
 */
package com.bridetix.puregold.shared.global.data.model.response.products.puretreat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedemptionCenterLocation(
    val address: String?,
    @SerialName("redemption_center")
    val redemptionCenter: String?
)
