/*
 * Keeps the wallet details on the device: save and clear suspend and must run in a coroutine, and
 * observeWallet reads the details back as a Flow that may emit null.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.wallet

import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel

import kotlinx.coroutines.flow.Flow

interface WalletPreferences {

    /**
     * Save walletDetails
     *
     * @param wallet
     */
    suspend fun saveWalletDetails(wallet: PWalletDetailsModel)

    /**
     * Observe WalletDetails
     */
    fun observeWallet(): Flow<PWalletDetailsModel?>

    /**
     * Clear Wallet
     */
    suspend fun clearWallet()

}
