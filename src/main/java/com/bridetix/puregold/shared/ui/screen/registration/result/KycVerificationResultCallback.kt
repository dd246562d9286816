/*
 * Bundles six action handlers for the KYC result screen into one value; as a data class, two
 * bundles are equal only when all six handlers compare equal.
 */
package com.bridetix.puregold.shared.ui.screen.registration.result

import com.bridetix.puregold.shared.ui.components.VoidCallback

data class KycVerificationResultCallback(
    val onClickRetry: VoidCallback,
    val onChangeUserLogin: VoidCallback,
    val onBackToGuestLanding: VoidCallback,
    val onClickCustomerSupport: VoidCallback,
    val onBackToDashboard: VoidCallback,
    val onContinue: VoidCallback,
)
