/*
 * Implements TooltipPreferences on a Preferences DataStore of boolean tooltip flags, where
 * clearing writes true to a flag instead of removing it.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.tooltip

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

/**
 * Holds no state of its own, and every value lives in the injected DataStore.
 */
class TooltipPreferencesStore (
    private val dataStore: DataStore<Preferences>
) : TooltipPreferences {

    // Only the item cart tooltip flag is written; it is set to true.
    override suspend fun clearTooltip() {
        // edit applies the change atomically and suspends until it is written, and every other key
        // keeps its value.
        dataStore.edit { prefs ->
            prefs[TooltipKeys.itemCartTipKey] = true
        }
    }

    /**
     * Only itemCartTipKey is readable from outside this object; the other keys are private and
     * unused here.
     */
    private object TooltipKeys {

        private val dashboardTipKey = booleanPreferencesKey("dashboard_tips")
        private val homeTipKey = booleanPreferencesKey("home_tips")
        private val cashInTipKey = booleanPreferencesKey("cash_in_tips")
        private val transferViaPWalletKey = booleanPreferencesKey("transfer_via_pwallet_tips")
        private val transferViaQRCodeKey = booleanPreferencesKey("transfer_via_qrcode_tips")
        private val receiveViaQRCodeKey = booleanPreferencesKey("receive_via_qrcode_tips")

        /**
         * The stored name identifies the flag on disk, so renaming it leaves the old true value
         * unread.
         */
        val itemCartTipKey = booleanPreferencesKey("item_cart_tips")
        private val storeDashboardTipKey = booleanPreferencesKey("store_dashboard_tips")
    }
}
