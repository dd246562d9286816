/*
 * Holds the account-registration screen's state as immutable values: every text field starts null
 * and every flag starts false.
 */
package com.bridetix.puregold.shared.ui.screen.registration.register

/**
 * Nothing in this class derives the password-rule flags, passwordMatch or enableNextButton from
 * the text fields, so each copy must set them.
 */
data class RegisterAccountUIState(
    val email: String? = null,
    val mobileNo: String? = null,
    val password: String? = null,
    val hasEnoughCharacters: Boolean = false,
    val hasCapitalLetter: Boolean = false,
    val hasLowerCaseLetter: Boolean = false,
    val hasNumber: Boolean = false,
    val hasSpecialCharacter: Boolean = false,
    val passwordMatch: Boolean = false,
    val confirmPassword: String? = null,
    val enableNextButton: Boolean = false,
    val referralCode: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null
)
