/*
 * Immutable snapshot of the screen: reset token and email, the password with its five strength
 * flags, the confirmation entry, per-field error messages, and the loading flag and request error.
 */
package com.bridetix.puregold.shared.ui.screen.auth.forgotpassword

data class ForgotPasswordUIState(
    val token: String? = null,
    val state: String? = null,
    val email: String = "",
    val password: String = "",
    val hasEnoughCharacters: Boolean = false,
    val hasCapitalLetter: Boolean = false,
    val hasLowerCaseLetter: Boolean = false,
    val hasNumber: Boolean = false,
    val hasSpecialCharacter: Boolean = false,

    val password1: String = "",
    val passwordErrorMessage: String? = null,
    val password1ErrorMessage: String? = null,

    val showLoading: Boolean = false,
    val errorMessage: String? = null
)
