package model

/** The steps of a wallet transfer, in order, as SignedTransferUseCase takes them. */
sealed class TransferParams {
    /** Check the recipient's mobile number and the amount against the wallet. */
    data class SendTransferParams(val mobileNo: String, val amount: String?) : TransferParams()

    /** Ask the server for the OTP that authorizes the checked transfer. */
    data object InitializeTransferParams : TransferParams()

    /** Send the OTP ([signature]) that moves the money to [recipientId]. */
    data class ValidateTransferParams(
        val signature: String?,
        val recipientId: String?,
        val sourceAccount: String? = null,
        val bankCode: String? = null,
    ) : TransferParams()
}
