/*
 * Builds a TransferReceipt from the OTP validation response's details and from the accounts and
 * amount the caller already holds.
 */
package mapper

import response.PostValidateFundTransferOtpResponse
import wallet.WalletTransfer.TransferReceipt

/** The receipt of a transfer, from the server's answer to the OTP and the transfer's own accounts. */
object TransferDetails {
    /**
     * A null response or null details leaves transactionId and dateTime null; the account fields
     * and the amount pass through unchanged.
     */
    fun create(
        data: PostValidateFundTransferOtpResponse?,
        sourceAccount: String?,
        targetAccount: String?,
        targetBankCode: String?,
        amount: String,
    ) = TransferReceipt(
        transactionId = data?.details?.trxIdFrom,
        dateTime = data?.details?.trxDate,
        sourceAccount = sourceAccount,
        targetAccount = targetAccount,
        targetBankCode = targetBankCode,
        amount = amount,
    )
}
