/*
 * Writes the current balance from each emitted wallet details model into the wallet state as text,
 * leaving the other wallet fields unchanged.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

    class WalletBalanceCollector(
        private val viewModel: DashboardHomeViewModel
    ) : FlowCollector<PWalletDetailsModel?> {
        override suspend fun emit(value: PWalletDetailsModel?) = updateWalletBalance(value)

        /**
         * The balance is stored through a plain toString, without the BalanceParser formatting
         * that loyalty points get.
         */
        private fun updateWalletBalance(model: PWalletDetailsModel?) {

            // A null model or null balance stores a null value, not the text "null".
            viewModel.uiState.update { old ->
                old.copy(walletState = old.walletState.copy(walletAvailableBalance = model?.currentBalance?.toString()))
            }
        }
    }
