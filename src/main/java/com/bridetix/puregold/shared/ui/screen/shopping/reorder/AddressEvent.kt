/*
 * Because the class is sealed, a when over it must handle these two cases. AddressCleared is a
 * data object, so one shared instance stands for every clear.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.reorder

import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse

/**
 * A change of the reorder's delivery address, which reloads the stores that serve it: an address
 * chosen, or none (every store).
 */
sealed class AddressEvent {
    data class AddressSelected(val address: GetShippingAddressResponse) : AddressEvent()
    data object AddressCleared : AddressEvent()
}
