/*
 * Maps each cached cart emission onto the home UI state: its reference number, its checkout type,
 * and whether the item cart is enabled. Enablement comes from matching the cart type against the
 * feature status already stored in the UI state. FeatureStatusCollector recomputes the same flag
 * from the other side, when the status changes.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import app.checkout.AddressModel

import com.bridetix.puregold.cache.ItemCartMaster

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CartUpdateCollector(
    private val viewModel: DashboardHomeViewModel
) : FlowCollector<ItemCartMaster?> {

    override suspend fun emit(value: ItemCartMaster?) = updateCartState(value)

    suspend fun updateCartState(cart: ItemCartMaster?) {
        println("Updated cart details: $cart")

        // The status is read before update runs, so the flag uses whatever feature status was last
        // stored.
        val status = viewModel.uiStateFlow.value.homeFeatureStatus

        viewModel.uiState.update { old ->
            val reference = cart?.cartReferenceNo?.toLong()

            // A null or unrecognised cart type, or a matching feature whose enabled value is null,
            // gives false; for example, a delivery cart while delivery.enabled is null leaves the
            // cart disabled.
            val isEnabled =
                when (cart?.cartType) {
                    AddressModel.DeliveryOption.value-> status?.delivery?.enabled == true
                    AddressModel.PickUpOption.value-> status?.pick_up?.enabled == true
                    AddressModel.SelfCheckoutOption.toString() -> status?.self_checkout?.enabled == true
                    else -> false
                }

            // A null cart sets cartType, like the reference, to null.
            val type = when (cart?.cartType) {
                AddressModel.DeliveryOption.value-> AddressModel.DeliveryOption
                AddressModel.PickUpOption.value-> AddressModel.PickUpOption
                AddressModel.SelfCheckoutOption.toString() -> AddressModel.SelfCheckoutOption
                else -> null
            }

            old.copy(
                itemCartItemReference = reference,
                enableItemCart = isEnabled,
                cartType = type
            )
        }
    }
}
