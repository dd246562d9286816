/*
 * Bundles the three user actions the mobile verification screen passes down to its content.
 */
package com.bridetix.puregold.shared.ui.screen.common.otp.mobile

data class MobileVerificationCodeCallback(
    val onBackPressed: () -> Unit,
    val onClickResend: () -> Unit,
    val onEnterOTP: (String) -> Unit,
)
