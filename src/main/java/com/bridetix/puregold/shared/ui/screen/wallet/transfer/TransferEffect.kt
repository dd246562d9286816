/*
 * Defines the closed set of one-time effects in a transfer flow. A `when` over it must handle all
 * four.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.transfer

import wallet.WalletTransfer.TransferReceipt
import wallet.WalletTransfer.TransferRecipient

sealed class TransferEffect {
    data class ShowConfirmation(val recipient: TransferRecipient) : TransferEffect()
    data object ProceedEnterOTP : TransferEffect()
    data class ShowErrorMessage(val message: String) : TransferEffect()
    /**
     * The receipt may be null, and it is passed on unchanged.
     */
    data class ShowReceipt(val receipt: TransferReceipt?) : TransferEffect()
}
