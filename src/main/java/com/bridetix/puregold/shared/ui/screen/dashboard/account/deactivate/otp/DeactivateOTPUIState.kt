/*
 * Holds the deactivation OTP screen's state; its defaults give an idle screen with resend disabled
 * and with no countdown, OTP or error.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp

data class DeactivateOTPUIState(
    val showLoading: Boolean = false,
    val enableResendOtp: Boolean = false,
    val resendTimer: Int? = null,
    val otpRefCode: String? = null,
    val mobileOtp: String? = null,
    val errorMessage: String? = null,
    val showAccountDeactivated: Boolean = false
)
