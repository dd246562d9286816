/*
 * Wraps one nullable shipping id, serialized under the shipping_id key.
 */
package com.bridetix.puregold.shared.global.data.model.params.address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because shippingId defaults to null, the no-argument constructor works and a missing key decodes
 * to null.
 */
@Serializable
data class RemoveShippingAddressParams(
    @SerialName("shipping_id")
    val shippingId: String? = null,
)
