/*
 * Bundles the screen's user-action handlers into one value. Text inputs pass their raw String,
 * list picks pass the chosen TransferUiItem, and the other actions take no argument.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.transfer

import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.TransferUiItem

data class TransferRecipientCallback(
    val onBackPressed: () -> Unit,
    val onSelectFavorite: (TransferUiItem) -> Unit,
    val onSelectRecent: (TransferUiItem) -> Unit,
    val onSelectContact: () -> Unit,
    val onEnterRecipientMobileNo: (String) -> Unit,
    val onEnterRecipientWalletID: (String) -> Unit,
    val onEnterTransferAmount: (String) -> Unit,
    val onClickTermsAndConditions : () -> Unit,
    val onClickPrivacyPolicy : () -> Unit,
    val onClickNext: () -> Unit
)
