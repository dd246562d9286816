/*
 * Holds one delivery guideline decoded from JSON.
 */
package com.bridetix.puregold.shared.global.data.model.response.guidelines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetDeliveryGuidelineResponse(
    val content: String? = null,
    @SerialName("delivery_guideline_id")
    val deliveryGuidelineId: Int? = null,
    val title: String? = null
)
