/*
 * Turns home-screen ProcessAction values into DashboardHomeViewModel calls: a flow of actions
 * collected with this collector triggers one view-model call per action, in emission order,
 * because each emit handles its value before returning.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import kotlinx.coroutines.flow.FlowCollector

    class HomeActionCollector(
        private val viewModel: DashboardHomeViewModel
    ) : FlowCollector<ProcessAction> {
        /**
         * handleEvent is not a suspend function, so emit finishes as soon as the view-model call
         * returns and never suspends the flow.
         */
        override suspend fun emit(value: ProcessAction) = handleEvent(value)

        /**
         * Each action triggers exactly one view-model call; the when covers every ProcessAction.
         * ProcessShowActiveCart is accepted but changes nothing.
         */
        private fun handleEvent(action: ProcessAction) {
            when(action) {
                ProcessAction.ProcessGetWalletDetails -> viewModel.loadWalletDetails()
                ProcessAction.ProcessGetCarouselAds -> viewModel.loadCarouselAds()
                ProcessAction.ProcessGetActiveCart -> viewModel.loadActiveCart()
                // Cart items start a sync through startCartSync rather than a single load.
                ProcessAction.ProcessGetCartItems -> viewModel.startCartSync()
                ProcessAction.ProcessGetLoyaltyPoints -> viewModel.fetchLoyaltyCard()
                ProcessAction.ProcessShowActiveCart ->{

                }
            }
        }
    }
