/*
 * Holds one biller entry decoded from JSON, reading the biller_tag key into billerTag.
 */
package com.bridetix.puregold.shared.global.data.model.response.bills

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON that lacks any of these keys still decode.
 */
@Serializable
data class GetBillersResponse(
    @SerialName("biller_tag")
    val billerTag: String? = null,
    val description: String? = null,
    val icon: String? = null,
)
