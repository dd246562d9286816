/*
 * Groups the account screen's three user-action handlers so they can be passed as one value.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account

import callback.ValueCallback
import com.bridetix.puregold.shared.ui.components.VoidCallback

data class AccountCallback(
    val onBackPressed: VoidCallback,
    val onSettingsItemClick: ValueCallback,
    val onLogoutClick: VoidCallback,
)
