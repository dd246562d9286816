/*
 * Holds one immutable snapshot of the mobile OTP screen: its step, mobile number, reference and
 * typed codes, resend countdown, loading flag and error text.
 */
package com.bridetix.puregold.shared.ui.screen.common.otp.mobile

data class MobileVerificationCodeUIState(
    val hasEnteredInvalidOTP: Boolean = false,
    val state: MobileOtpStep? = null,
    val mobileNo: String? = null,
    val has6DigitCode: Boolean = false,
    val refCode: String? = null,
    val otpCode: String? = null,
    val enableResend: Boolean = true,
    val resendTimer: Int? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null
)
