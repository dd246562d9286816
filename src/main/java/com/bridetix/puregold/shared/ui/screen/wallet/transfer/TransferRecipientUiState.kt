/*
 * Holds an immutable snapshot of the recipient and transfer screen, with copy() producing changed
 * versions. Nullable fields default to null, meaning the value is not yet loaded or entered. otp
 * starts empty, resendTimer starts at 0 and every flag starts false, so loading, Next and resend
 * all begin off.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.transfer

import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.TransferUiItem

data class TransferRecipientUiState(
    val favoriteRecipient: List<TransferUiItem>? = null,
    val recentTransfers : List<TransferUiItem>? = null,
    val walletBalance: String? = null,
    val recipientMobileNo: String? = null,
    val contactMobileNo : String? = null,
    val mobileNoErrorMessage: String? = null,
    val recipientWalletID: String? = null,
    val walletIdErrorMessage: String? = null,
    val transferAmount: String? = null,
    val referenceQrCode: String? = null,
    val amountErrorMessage: String? = null,
    val showLoading : Boolean = false,
    val enableNextButton : Boolean = false,
    val errorMessage : String? = null,
    val otp : String = "",
    val otpValidated : Boolean = false,
    val enableResend : Boolean = false,
    val resendTimer: Int = 0,
    val transactionDateTime : String? = null,
    val senderWalletID : String? = null
)
