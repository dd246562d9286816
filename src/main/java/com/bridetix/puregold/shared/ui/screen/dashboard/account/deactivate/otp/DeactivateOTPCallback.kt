/*
 * Bundles the four handlers the deactivation OTP screen invokes for its user actions.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp

data class DeactivateOTPCallback(
    val onBackPressed: () -> Unit,
    val onClickResendOTP: () -> Unit,
    val onEnterMobileOtp: (String) -> Unit,
    val onClickConfirm: () -> Unit
)
