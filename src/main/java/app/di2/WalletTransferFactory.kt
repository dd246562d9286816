package app.di2

import profile.ProfileSource
import app.config.ParametersHolder
import com.bridetix.puregold.shared.ui.screen.wallet.transfer.FundTransferUseCases
import com.bridetix.puregold.shared.ui.screen.wallet.transfer.WalletTransferViewModel
import function.TwoArgCallback
import scope.ResolutionScope

/**
 * Builds a WalletTransferViewModel from the transfer use cases and profile source; the parameters
 * are ignored.
 */
object WalletTransferFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Resolution fails if either FundTransferUseCases or ProfileSource is unbound in the scope.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): WalletTransferViewModel =
        WalletTransferViewModel(
            transferUseCases = factory.get<FundTransferUseCases>(),
            profileSource = factory.get<ProfileSource>(),
        )
}
