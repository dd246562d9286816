/*
 * Email OTP screen state; the defaults give no email, an empty otpCode with has6DigitCode false,
 * and no loading.
 */
package com.bridetix.puregold.shared.ui.screen.common.otp.email

data class EmailVerificationCodeUIState(
    val email: String? = null,
    val refCode: String? = null,
    val has6DigitCode: Boolean = false,
    val otpCode: String = "",
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
)
