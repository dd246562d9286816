/*
 * Holds a wallet fund transfer request as a kotlinx-serializable value, with each JSON key given
 * in snake_case through @SerialName.
 */
package com.bridetix.puregold.shared.global.data.model.params.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All six fields are nullable Strings, so the amount and date are passed as text.
 */
@Serializable
data class TransferPWalletFundParams(
    @SerialName("recipient_email")
    val recipientEmail: String?,
    @SerialName("recipient_wallet_id")
    val recipientWalletId: String?,
    @SerialName("source_wallet_id")
    val sourceWalletId: String?,
    @SerialName("transaction_date")
    val transactionDate: String?,
    @SerialName("transfer_amount")
    val transferAmount: String?,
    @SerialName("qr_code")
    val qrCode: String?
)
