/*
 * Bundles the reorder screen's event handlers: going back, choosing a delivery option, picking a
 * shipping address and proceeding with the order.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.reorder

import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse

data class ReorderCallback(
    val onBackPressed: () -> Unit,
    val onSelectMethod: (ReorderDeliveryOption) -> Unit,
    val onSelectAddress: (GetShippingAddressResponse) -> Unit,
    val onProceedOrder: () -> Unit
)
