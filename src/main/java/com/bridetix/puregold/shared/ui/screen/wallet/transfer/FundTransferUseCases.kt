/*
 * Groups the six use cases that the fund transfer screen relies on into one data class, so they
 * travel as a single value.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.transfer

import com.bridetix.puregold.shared.global.domain.usecase.wallet.balance.GetWalletBalanceUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.AmountValidationUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.PollingTransferListUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.SignedTransferUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.TransferListUseCase
import validation.MobileNoValidateUseCase

/**
 * Field names differ from the types they hold. For example, getRecentRecipient is a
 * PollingTransferListUseCase, and callers reach each use case only by these names.
 */
data class FundTransferUseCases(
    val amountValidateUseCase : AmountValidationUseCase,
    val mobileNoValidateUseCase : MobileNoValidateUseCase,
    val balanceUseCase : GetWalletBalanceUseCase,
    val getRecentRecipient : PollingTransferListUseCase,
    val getFavoriteRecipient : TransferListUseCase,
    val transferExecute : SignedTransferUseCase,
)
