/*
 * Bundles the KYC verification screen's nine user-action handlers into one value; the citizenship
 * and residence handlers take a Boolean, and onClickDocument takes the chosen CardID.
 */
package com.bridetix.puregold.shared.ui.screen.registration.kyc

import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document.CardID

data class KycVerificationCallback(
    val onBackPressed: () -> Unit,
    val onClickRetry: () -> Unit,
    val onRetryCardList: () -> Unit,
    val onCheckFilipinoCitizenship: (Boolean) -> Unit,
    val onCheckPhilippineResidence: (Boolean) -> Unit,
    val onClickDocument: (CardID) -> Unit,
    val onClickRetryKyc: () -> Unit,
    val onClickChangeAccount: () -> Unit,
    val onContinue: () -> Unit
)
