/*
 * Adapts the nav graph's argument names to MobileVerificationCodeScreen's and forwards its
 * callbacks unchanged, so the verified code passes straight through to onNavigateTo.
 */
package com.bridetix.puregold.shared.ui.screen.common.otp.mobile

import androidx.compose.runtime.Composable

/**
 * The mobile OTP screen as a nav-graph destination: opens at the given step with the number and
 * reference already sent, and hands the code the server returns on to onNavigateTo.
 */
@Composable
fun mobileVerificationCodeScreen(
    mobileNumber: String?,
    otpReference: String?,
    otpStep: MobileOtpStep,
    onBackPressed: () -> Unit,
    onNavigateTo: (String?) -> Unit,
) {
    // The number and reference may be null and are passed on as they are; this wrapper adds no
    // check or default of its own.
    MobileVerificationCodeScreen(
        mobileNo = mobileNumber,
        refCode = otpReference,
        state = otpStep,
        onBackPressed = onBackPressed,
        onVerified = { onNavigateTo(it) },
    )
}
