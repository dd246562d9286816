/*
 * Immutable address book screen state, replaced through copy; a null addressList means no list has
 * arrived yet, and the two loading/error pairs change independently.
 */
package com.bridetix.puregold.shared.ui.screen.address.list

import com.bridetix.puregold.cache.ShippingAddress

data class AddressBookUIState(
    val loadingShippingAddressList: Boolean = false,
    val shippingAddressListErrorMessage: String? = null,

    val addressList: List<ShippingAddress>? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null
)
