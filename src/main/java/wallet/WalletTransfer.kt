package wallet

/** What a wallet transfer shows: the recipient to confirm before the OTP, then the receipt. */
sealed class WalletTransfer {
    /** A recipient the server found for the mobile number, with the amount to send. */
    data class TransferRecipient(
        val name: String,
        val mobileNumber: String?,
        val walletId: String?,
        val amount: String?,
        val referenceNumber: String?,
    ) : WalletTransfer()

    /** A transfer that went through. */
    data class TransferReceipt(
        val transactionId: String?,
        val dateTime: String?,
        val sourceAccount: String?,
        val targetAccount: String?,
        val targetBankCode: String?,
        val amount: String,
    ) : WalletTransfer()
}
