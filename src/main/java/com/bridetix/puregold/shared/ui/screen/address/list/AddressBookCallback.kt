/*
 * Bundles the address book screen's user actions as lambdas, and the handlers that take an address
 * accept a nullable ShippingAddress.
 */
package com.bridetix.puregold.shared.ui.screen.address.list

import com.bridetix.puregold.cache.ShippingAddress

data class AddressBookCallback(
    val onBackPressed: () -> Unit,
    val onDeleteAddress: (ShippingAddress?) -> Unit,
    val onClickAddress: (ShippingAddress?) -> Unit,
    val onAddAddressButtonClick: () -> Unit,
    val onAddressEditButtonClick: (ShippingAddress?) -> Unit
)
