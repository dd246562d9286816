/*
 * Groups six event handlers for one screen into one value: three receive the entered text as a
 * String, and three take no arguments.
 */
package com.bridetix.puregold.shared.ui.screen.auth.password.setup

data class SetupPasswordCallback(
    val onBackPressed: () -> Unit,
    val onEnterOtp: (String) -> Unit,
    val onResendOtp: () -> Unit,
    val onEnterPassword: (String) -> Unit,
    val onRetypePassword: (String) -> Unit,
    val onSavePassword: () -> Unit
)
