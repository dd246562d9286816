package com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer

/** A kept recipient as the transfer screen lists it: a favourite, or one of the recent transfers. */
open class TransferUiItem(val name: String?, val mobileNumber: String?, val amount: String?) {
    /** A recent transfer (the list the screen keeps polling), with when it was sent. */
    class PollingTransferList(name: String?, mobileNumber: String?, amount: String?, val dateTime: String?) :
        TransferUiItem(name, mobileNumber, amount)
}
