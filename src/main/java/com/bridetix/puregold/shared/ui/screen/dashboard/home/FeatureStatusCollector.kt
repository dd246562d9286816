/*
 * Stores each home feature status emission in the UI state and recomputes enableItemCart from the
 * cart type already held there. It is the counterpart of CartUpdateCollector, which runs the same
 * check when the cart changes.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import app.checkout.AddressModel

import com.bridetix.puregold.shared.global.data.model.realdb.HomeFeatureStatus

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

    class FeatureStatusCollector(
        private val viewModel: DashboardHomeViewModel
    ) : FlowCollector<HomeFeatureStatus?> {
        override suspend fun emit(value: HomeFeatureStatus?) = updateFeatureStatus(value)

        private fun updateFeatureStatus(status: HomeFeatureStatus?) {
            // The cart type is read before update runs; a null type or a null status leaves the
            // cart disabled.
            val type = viewModel.uiStateFlow.value.cartType
            viewModel.uiState.update { old ->

                val isEnabled =
                    when (type) {
                        AddressModel.DeliveryOption -> status?.delivery?.enabled == true
                        AddressModel.PickUpOption -> status?.pick_up?.enabled == true
                        AddressModel.SelfCheckoutOption -> status?.self_checkout?.enabled == true
                        else -> false
                    }
                old.copy(homeFeatureStatus = status, enableItemCart = isEnabled)
            }
        }
    }
