/*
 * Immutable state for the wallet screen. Its defaults mean nothing is loaded yet, with no loading
 * indicator or error, biometrics off and the wallet balance hidden.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet

import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel

data class PWalletUIState(
    val walletDetails: PWalletDetailsModel? = null,
    val userID: String? = null,
    val walletBalance: String? = null,
    val walletID: String? = null,
    val enabledBiometrics: Boolean = false,
    val hideWalletBalance: Boolean = true,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val deviceToken: String? = null,
    val challenge: String? = null
)
