/*
 * Immutable snapshot of the reorder screen: the chosen delivery option, order, address and store
 * sub-states, plus screen-wide loading, error and continue flags, all empty by default.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.reorder

data class ReorderUIState(
    val reorderMethod: ReorderDeliveryOption? = null,
    val orderState: OrderState = OrderState(),
    val addressState: ShippingAddressState = ShippingAddressState(),
    val storeListState: StoreListState = StoreListState(),
    val showloading: Boolean = false,
    val errorMessage: String? = null,
    val enableContinue: Boolean = false,
)
