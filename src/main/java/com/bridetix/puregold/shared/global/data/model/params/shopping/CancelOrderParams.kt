/*
 * Carries the order number for a cancel request, serialized under the order_no key.
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderParams(
    @SerialName("order_no") val orderNo: String?,
)
