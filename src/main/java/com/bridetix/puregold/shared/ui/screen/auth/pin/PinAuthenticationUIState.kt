/*
 * Immutable snapshot of the PIN screen's state; every field has a default, so the no-argument
 * constructor gives a starting state, changed through copy().
 */
package com.bridetix.puregold.shared.ui.screen.auth.pin

data class PinAuthenticationUIState(
    val walletID: String? = null,
    val email: String = "",
    val firstname: String = "",
    val pinInput: String = "",
    val authPin: String = "",
    val has6Digit: Boolean = false,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val versionInfo: String? = null,
)
