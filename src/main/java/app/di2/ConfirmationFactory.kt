/*
 * Builds a ConfirmationViewModel from the WalletRepository that the given scope yields for that
 * class, and each invoke constructs a new view model around it.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.ui.screen.wallet.confirmation.ConfirmationViewModel
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

/**
 * Constructor injection:
 *  - ConfirmationViewModel(walletRepository)
 */
class ConfirmationFactory : (Scope, ParametersHolder) -> ConfirmationViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): ConfirmationViewModel {
        // The repository is resolved by class only, with no qualifier and no parameters.
        val walletRepository = factory.get(WalletRepository::class, null, null) as WalletRepository
        return ConfirmationViewModel(
            repository = walletRepository
        )
    }
}
