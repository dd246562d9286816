/*
 * Shipping address data for the reorder screen, with its own loading and error fields; the address
 * list and selection stay null until set.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.reorder

import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse

data class ShippingAddressState(
    val loading: Boolean = false,
    val error: String? = null,
    val selectedAddress: GetShippingAddressResponse? = null,
    val addresses: List<GetShippingAddressResponse>? = null,
)
