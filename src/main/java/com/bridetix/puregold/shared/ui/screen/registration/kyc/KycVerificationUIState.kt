/*
 * Holds one immutable snapshot of the KYC verification screen, from account loading and document
 * choice through the SDK token and the result.
 */
package com.bridetix.puregold.shared.ui.screen.registration.kyc

import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document.CardID
import com.bridetix.puregold.shared.ui.screen.registration.result.KycVerificationResult

/**
 * Every field has a default, so the no-argument constructor gives the starting state; the two
 * nullable Booleans keep "not yet answered" apart from false.
 */
data class KycVerificationUIState(
    val loadingAccountDetail: Boolean = false,
    val accountDetailError: String? = null,
    val userID: String? = null,
    val pubKey: String? = null,
    val cardListState: DocumentIdState = DocumentIdState(),
    val filipinoCitizen: Boolean? = null,
    val philippineResident: Boolean? = null,
    val selectedID: CardID? = null,
    val serviceLevel: String? = null,
    val errorMessage: String? = null,
    val transactionId: String? = null,
    val clientCfg: String? = null,
    val sdkToken: String? = null,
    val kycResult: KycVerificationResult? = null,
    val showLoading: Boolean = false,
    val enableContinue: Boolean = false,
)
