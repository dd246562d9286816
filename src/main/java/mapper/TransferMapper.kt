/*
 * Converts cached recent and favourite recipients into TransferUiItem rows, and a recipient check
 * response into a TransferRecipient.
 */
package mapper

import com.bridetix.puregold.cache.FavoriteRecipient
import com.bridetix.puregold.cache.RecentRecipient
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.TransferUiItem
import response.PostValidateRecipientMobileNoResponse
import wallet.WalletTransfer.TransferRecipient

/** The transfer use cases' rows and answers as the screens show them. */
object TransferMapper {
    /**
     * Recent rows keep their date and time; favourite rows, built below, carry only the name,
     * number and amount.
     */
    fun mapRecentRecipient(recipient: RecentRecipient) =
        TransferUiItem.PollingTransferList(recipient.name, recipient.mobileNumber, recipient.amount, recipient.dateTime)

    fun mapFavoriteRecipient(recipient: FavoriteRecipient) =
        TransferUiItem(recipient.name, recipient.mobileNumber, recipient.amount)

    /**
     * The name joins the non-null parts with one space: first "X" and last null give "X", and both
     * null give an empty string. When the response has no mobile number, the number the caller
     * passed is used.
     */
    fun toRecipient(data: PostValidateRecipientMobileNoResponse, amount: String?, mobileNo: String?) = TransferRecipient(
        name = listOfNotNull(data.firstName, data.lastName).joinToString(" "),
        mobileNumber = data.mobileNumber ?: mobileNo,
        walletId = data.walletId,
        amount = amount,
        referenceNumber = data.referenceNumber,
    )
}
