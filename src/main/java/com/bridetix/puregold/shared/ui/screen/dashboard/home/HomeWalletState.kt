/*
 * Holds the wallet part of the home UI state; by default nothing is loading or hidden and every
 * text value is null.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

        data class HomeWalletState(
            val loading: Boolean = false,
            val error: String? = null,
            val walletStatus: String? = null,
            val walletTag: String? = null,
            val hideWalletBalance: Boolean = false,
            val walletAvailableBalance: String? = null
        )
