/*
 * There is only one transfer event, SendWalletTransferOTP, and it carries no data.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.transfer

sealed class  TransferEvent {
    data object SendWalletTransferOTP : TransferEvent()
}
