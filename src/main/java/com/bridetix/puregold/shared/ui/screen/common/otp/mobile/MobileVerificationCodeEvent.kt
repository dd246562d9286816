/*
 * A sealed interface with one case, so a when over these events needs only the Verified branch.
 */
package com.bridetix.puregold.shared.ui.screen.common.otp.mobile

/**
 * One-shot events of the mobile OTP screen; Verified carries the code the server handed back (the
 * referral code, or the new-password token).
 */
sealed interface MobileVerificationCodeEvent {
    data class Verified(val referralCode: String) : MobileVerificationCodeEvent
}
