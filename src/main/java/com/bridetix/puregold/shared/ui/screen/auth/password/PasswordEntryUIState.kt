/*
 * Holds everything the password screens show or collect as one immutable snapshot. `state` picks
 * the current PasswordStep, and the other fields serve individual steps. As a data class it gains
 * copy, for making a changed snapshot, and structural equality over all fields.
 */
package com.bridetix.puregold.shared.ui.screen.auth.password

import com.bridetix.puregold.shared.global.data.model.response.auth.CustomerEmail

/**
 * Every field has a default, so PasswordEntryUIState() starts at Confirmation with no data loaded,
 * resends enabled, loading hidden, and Next and Login disabled. The has* flags, passwordMatch and
 * enableNextButton are independent values, and nothing here derives one from another.
 */
data class PasswordEntryUIState(
    // Main State
    val state: PasswordStep = PasswordStep.Confirmation,


    // Create Password
    val mobileNo:String? = null,
    val refCode: String? = null,
    val otp: String? = null,
    val enableResend: Boolean = true,
    val resendTimer: Int? = null,
    val showLoading: Boolean = false,
    val oldPasswordNotice:Boolean = false,
    val errorMessage:String? = null,
    val accountHasPassword: Boolean? = null,

    // Use Email Password
    val accountOptions:List<Any>? = null,
    val selectedAccount:CustomerEmail? = null,
    val enableEmailResend: Boolean = true,
    val emailResendTimer: Int? = null,
    val accountFullName:String? = null,
    val accountEmail:String? = null,
    val accountWallet:String? = null,
    val accountCard:String? = null,
    val email:String? = null,
    val token:String? = null,

    // Set New Password
    val newPassword:String? = null,
    val hasEnoughCharacters: Boolean = false,
    val hasCapitalLetter: Boolean = false,
    val hasLowerCaseLetter: Boolean = false,
    val hasNumber: Boolean = false,
    val hasSpecialCharacter: Boolean = false,
    val passwordMatch: Boolean = false,
    val confirmNewPassword:String? = null,
    val enableNextButton: Boolean = false,

    // New Password OTP Code
    val newPasswordOTPCode:String? = null,

    // Success Password
    val loginPassword:String? = null,
    val enableLoginButton: Boolean = false,
    val isLoggedIn:Boolean = false,
    val hasWallet:Boolean = false,


    val isVerified:Int? = null,
    val forgotPasswordOtpSent:Boolean = false,
    val forgotPasswordRefCode:String? = null,

    val emailOtp:String? = null,
    val emailRefCode:String? = null
)
