package com.bridetix.puregold.shared.global.data.model.response.products.puretreat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One treats category with its items.
 */
@Serializable
data class GetPureTreatsResponse(
    @SerialName("cat_id") val catId: String? = null,
    @SerialName("cat_name") val catName: String? = null,
    val data: List<PureTreatItem>? = null,
)
