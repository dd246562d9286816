package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.ui.screen.wallet.confirmation.ConfirmationViewModel
import callback.TwoArgCallback
import scope.ResolutionScope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

/**
 * Constructor injection:
 *  - ConfirmationViewModel(walletRepository)
 */
class ConfirmationFactory : TwoArgCallback<ConfirmationViewModel> {
    /**
     * Single lookup; the parameters holder is not read.
     */
    override fun invoke(
        factory: ResolutionScope,
        it: ParametersHolder
    ): ConfirmationViewModel {
        // Throws if the scope yields null or another type.
        val walletRepository = factory.get(WalletRepository::class, null, null) as WalletRepository
        return ConfirmationViewModel(
            walletRepository = walletRepository
        )
    }
}
