/*
 * Actions for deactivation OTP, currently a single request to process account deletion.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp

sealed class DeactivateOtpAction {
    data object ProcessDeleteAccount : DeactivateOtpAction()
}
