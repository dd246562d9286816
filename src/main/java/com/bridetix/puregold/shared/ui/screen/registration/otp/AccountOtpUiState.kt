/*
 * Immutable state for the OTP step, with matching email and mobile-number groups (code, reference
 * code, verified, loading, error, timer, resend flag) plus screen-wide loading, error and continue
 * flags.
 */
package com.bridetix.puregold.shared.ui.screen.registration.otp

/**
 * Defaults describe a fresh screen: nothing verified or loading, both resends enabled, continue
 * disabled, timers null.
 */
data class AccountOtpUiState(
    //Email States
    val email: String? = null,
    val emailOtp: String? = null,
    val emailOtpRefCode: String? = null,
    val emailVerified: Boolean = false,
    val loadingEmailOtp: Boolean = false,
    val emailOtpError: String? = null,
    val emailOtpTimer: Int? = null,
    val emailResendEnable: Boolean = true,

    //Mobile Number States
    val mobileNo: String? = null,
    val mobileNoOtp: String? = null,
    val mobileNoOtpRefCode: String? = null,
    val mobileNoVerified: Boolean = false,
    val loadingMobileNoOtp: Boolean = false,
    val mobileNoOtpError: String? = null,
    val mobileNoOtpTimer: Int? = null,
    val mobileNoResendEnable: Boolean = true,

    //General States
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val enableContinue: Boolean = false
)
