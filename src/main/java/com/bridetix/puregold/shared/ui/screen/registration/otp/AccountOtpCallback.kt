/*
 * Handlers for the OTP step, with separate resend and entry actions for email and mobile number.
 */
package com.bridetix.puregold.shared.ui.screen.registration.otp

data class AccountOtpCallback(
    val onBackPressed: () -> Unit,
    val onClickResendEmailOtp: () -> Unit,
    val onClickResendMobileOtp: () -> Unit,
    val onEnterEmailOtp: (String) -> Unit,
    val onEnterMobileNoOtp: (String) -> Unit,
    val onContinue: () -> Unit
)
