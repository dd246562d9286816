package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.domain.usecase.wallet.registration.CreateWalletUseCases
import com.bridetix.puregold.shared.global.domain.usecase.wallet.update.ChangeWalletPinUseCase
import com.bridetix.puregold.shared.ui.screen.common.pin.PinViewModel
import function.TwoArgCallback
import scope.ResolutionScope

/**
 * Builds a PinViewModel for the resolver; the parameters holder is never read, so any values
 * passed at resolution are ignored.
 */
object WalletPinFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Each call resolves its three dependencies from the scope and returns a new view model.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): PinViewModel =
        PinViewModel(
            accountRepository = factory.get<AccountRepository>(),
            createWalletUseCases = factory.get<CreateWalletUseCases>(),
            changeWalletPinUseCase = factory.get<ChangeWalletPinUseCase>(),
        )
}
