/*
 * Holds a serializable delivery address for an order response; every field is nullable, so callers
 * must handle null parts.
 */
package com.bridetix.puregold.shared.global.data.model.response.order

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAddress (
    val brgy: String?,
    val city: String?,
    val firstname: String?,
    val lastname: String?,
    val postcode: String?,
    val region: String?,
    val street: String?,
    val telephone: String?
)
