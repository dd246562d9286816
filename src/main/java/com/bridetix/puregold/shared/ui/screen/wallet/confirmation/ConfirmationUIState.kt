/*
 * Immutable snapshot of the confirmation screen; every default describes a transfer with no
 * wallet, recipient, reference codes, PIN, error or loading yet.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.confirmation

data class ConfirmationUIState(
    val amount: String = "",
    val walletID: String? = null,
    val recipientEmail: String? = null,
    val recipientWalletID: String? = null,
    val actionType: String = TransactionType.Transfer.value,
    val otpRefCode: String? = null,
    val qrCodeRefCode: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val pinInput: String = "",
    val has6Digit: Boolean = false,
    val biometricsPressed: Boolean = false,
    val isCompleted: Boolean = false
)
