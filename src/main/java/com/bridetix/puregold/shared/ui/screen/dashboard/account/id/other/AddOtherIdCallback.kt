/*
 * Bundles the back-press and submit VoidCallback handlers into one immutable value.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.id.other

import com.bridetix.puregold.shared.ui.components.VoidCallback

data class AddOtherIdCallback(
    val onBackPressed: VoidCallback,
    val onSubmit: VoidCallback
)
