/*
 * Holds one immutable snapshot of the password-setup screen's data, from the mobile number and
 * one-time code through the two password entries, rule checks and messages.
 */
package com.bridetix.puregold.shared.ui.screen.auth.password.setup

import com.bridetix.puregold.shared.global.data.model.response.auth.PostValidateMobileOtpResponse

/**
 * Every field has a default, so SetupPasswordUiState() gives an empty state at the
 * MobileVerification step, with every check flag and enableSaveButton false; as a data class,
 * updates are made with copy.
 */
data class SetupPasswordUiState(
    val mobileNo: String? = null,
    val state: PasswordSetupStep? = PasswordSetupStep.MobileVerification,
    val resendTimer: Int? = null,
    val accountDetail: PostValidateMobileOtpResponse? = null,
    val otp: String? = null,
    val refCode: String? = null,
    val passwordToken: String? = null,
    val password: String? = null,
    val retypePassword: String? = null,
    val hasEnoughCharacters: Boolean = false,
    val hasCapitalLetter: Boolean = false,
    val hasLowerCaseLetter: Boolean = false,
    val hasNumber: Boolean = false,
    val hasSpecialCharacter: Boolean = false,
    val passwordMatch: Boolean = false,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val enableSaveButton: Boolean = false,
)
