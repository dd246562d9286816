package com.bridetix.puregold.shared.global.data.local.preferences.wallet;

import coroutines.Continuation;

import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel;

import kotlinx.coroutines.flow.Flow;

/**
 * Wallet store. Save and clear are suspending calls, and details are read through a Flow.
 */
public interface WalletPreferences {

    /**
     * Save walletDetails
     *
     * @param wallet
     */
    Object saveWalletDetails(PWalletDetailsModel wallet, Continuation continuation);

    /**
     * Observe WalletDetails
     */
    Flow observeWallet();

    /**
     * Clear Wallet
     */
    Object clearWallet(Continuation continuation);

}
