/*
 * Groups the forgot-password screen's back, two text-input and save callbacks.
 */
package com.bridetix.puregold.shared.ui.screen.auth.forgotpassword

data class ForgotPasswordCallback(
    val onBackPressed: () -> Unit,
    val onSetPassword: (String) -> Unit,
    val onSetPassword1: (String) -> Unit,
    val onSave: () -> Unit,
)
