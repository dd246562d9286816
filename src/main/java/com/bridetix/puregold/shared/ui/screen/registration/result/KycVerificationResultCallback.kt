package com.bridetix.puregold.shared.ui.screen.registration.result

import callbacks.VoidCallback

/**
 * This is a data class of function references, so equality compares the lambdas by reference. A
 * new set of lambdas makes it unequal to the old one.
 */
data class KycVerificationResultCallback(
    val onClickRetry: VoidCallback,
    val onRetryVerification: VoidCallback,
    val onBackToGuestLanding: VoidCallback,
    val onClickCustomerSupport: VoidCallback,
    val backToHome: VoidCallback,
    val onContinue: VoidCallback,
)
