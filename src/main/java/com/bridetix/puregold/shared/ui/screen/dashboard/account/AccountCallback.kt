package com.bridetix.puregold.shared.ui.screen.dashboard.account

import callbacks.ValueCallback
import callbacks.VoidCallback

/**
 * Click handlers for the account screen. Every menu row reports through onSettingsItemClick with
 * its own item.
 */
data class AccountCallback(
    val onBackPressed: VoidCallback,
    val onSettingsItemClick: ValueCallback<AccountMenuItem>,
    val onLogoutClick: VoidCallback,
)
