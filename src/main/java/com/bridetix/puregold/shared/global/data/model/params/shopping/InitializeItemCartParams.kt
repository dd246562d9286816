/*
 * Holds the optional store, shipping address and cart type used to initialize an item cart.
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, defaults to null and serializes under a snake_case key.
 */
@Serializable
data class InitializeItemCartParams(
    @SerialName("store_code")
    val storeCode: String? = null,
    @SerialName("shipping_address_id")
    val shippingAddressId: String? = null,
    @SerialName("cart_type")
    val cartType: String? = null,
)
