/*
 * Bundles the wallet-creation use case with the two PIN validation use cases.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.registration

data class CreateWalletUseCases(
    val createWallet: CreateWallet,
    val validatePin: ValidatePinUseCase,
    val validateConfirmPin: ValidateConfirmPinUseCase,
)
