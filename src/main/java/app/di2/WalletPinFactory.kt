/*
 * Builds the PinViewModel from the account repository and two wallet use cases, one for wallet
 * creation and one for changing the PIN, all resolved from the Koin scope.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.domain.usecase.wallet.registration.CreateWalletUseCases
import com.bridetix.puregold.shared.global.domain.usecase.wallet.update.ChangeWalletPinUseCase
import com.bridetix.puregold.shared.ui.screen.common.pin.PinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WalletPinFactory : (Scope, ParametersHolder) -> Any {

    /**
     * CreateWalletUseCases maps to useCase and ChangeWalletPinUseCase maps to updatePin.
     */
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): PinViewModel =
        PinViewModel(
            accountRepository = factory.get<AccountRepository>(),
            useCase = factory.get<CreateWalletUseCases>(),
            updatePin = factory.get<ChangeWalletPinUseCase>(),
        )
}
