/*
 * Bundles the handlers for back navigation, code entry and resend, email choice, new-password
 * entry and login into one value, so they can be passed around as a single object.
 */
package com.bridetix.puregold.shared.ui.screen.auth.password

import com.bridetix.puregold.shared.global.data.model.response.auth.CustomerEmail

/**
 * As a data class, equals compares each lambda by reference, so two instances built from fresh
 * lambdas never match; both email handlers accept a null CustomerEmail.
 */
data class PasswordEntryCallback(
    val onBackPressed: () -> Unit,
    val onResendCode: () -> Unit,
    val onEnterOtp: (String) -> Unit,
    val onSelectEmail: (CustomerEmail?) -> Unit,
    val onResendEmailOtp: (CustomerEmail?) -> Unit,
    val onEnterEmailOtp: (String) -> Unit,
    val onSubmitOtp: (String) -> Unit,
    val onEnterNewPassword: (String) -> Unit,
    val onConfirmNewPassword: (String) -> Unit,
    val onProceedToVerifyAccount: () -> Unit,
    val verifyNewPasswordOTP: () -> Unit,
    val saveNewPassword: () -> Unit,
    val onProceed6DigitPIN: () -> Unit,
    val onProceedToRegister: () -> Unit,
    val onEnterLoginPassword: (String) -> Unit,
    val onForgotPassword: () -> Unit,
    val onLoginAccount: () -> Unit,
)
