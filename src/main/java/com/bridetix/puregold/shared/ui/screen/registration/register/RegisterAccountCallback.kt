/*
 * Bundles the handlers the account-registration screen calls; each String parameter carries the
 * new text of its field.
 */
package com.bridetix.puregold.shared.ui.screen.registration.register

data class RegisterAccountCallback(
    val onBackPressed: () -> Unit,
    val onEnterEmail: (String) -> Unit,
    val onPassword: (String) -> Unit,
    val onConfirmPassword: (String) -> Unit,
    val onEnterReferralCode: (String) -> Unit,
    val onClickVerifyAccount: () -> Unit
)
