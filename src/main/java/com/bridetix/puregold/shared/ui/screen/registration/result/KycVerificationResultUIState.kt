/*
 * Immutable state the view model publishes. Each update copies it with changed fields, and the
 * nullable result and flag fields stay null until their response is applied.
 */
package com.bridetix.puregold.shared.ui.screen.registration.result

data class KycVerificationResultUIState(
    val loadingResult: Boolean = false,
    val resultErrorMessage: String? = null,
    val result: KycVerificationResult? = null,

    val hasPWallet: Boolean? = null,
    val hasLoyaltyCard: Boolean? = null,

    val title: String = "",
    val message: String = "",

    val apiKey: String = "",
    val journeyID: String = "",

    val customerProfileState: RegistrationResult? = null,

    val showLoading: Boolean = false,
    val errorMessage: String? = null,
)
