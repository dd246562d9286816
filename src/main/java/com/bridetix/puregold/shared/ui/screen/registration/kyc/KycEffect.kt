/*
 * Sealed, so the screen's when over these effects can be exhaustive; Navigate takes any route
 * object, Select only the txnId.
 */
package com.bridetix.puregold.shared.ui.screen.registration.kyc

/**
 * One-time effects of the KYC screen: Navigate opens a route; Select starts the capture of the
 * chosen ID for the verification txnId.
 */
sealed class KycEffect {
    data class Navigate(val route: Any) : KycEffect()
    data class Select(val txnId: String) : KycEffect()
}
