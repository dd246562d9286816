/*
 * Two singleton commands: load biller details or load the wallet balance.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.account

sealed class BillersCallbacks {
    data object ProcessBillerDetails : BillersCallbacks()
    data object ProcessGetWalletBalance : BillersCallbacks()
}
