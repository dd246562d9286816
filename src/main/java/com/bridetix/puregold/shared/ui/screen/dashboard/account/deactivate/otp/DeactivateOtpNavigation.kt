/*
 * Navigation requests from the deactivation OTP flow, each carrying a route of any type.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp

sealed class DeactivateOtpNavigation {
    data class Navigate(val route: Any) : DeactivateOtpNavigation()
}
