/*
 * Creates a WalletTransferViewModel from the fund-transfer use cases and a ProfileSource, both
 * looked up in the Koin scope by type. The ProfileSource fills the contactPicker parameter, and
 * either lookup throws if its type is unbound.
 */
package app.di2

import contact.ProfileSource
import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.ui.screen.wallet.transfer.FundTransferUseCases
import com.bridetix.puregold.shared.ui.screen.wallet.transfer.WalletTransferViewModel
import org.koin.core.scope.Scope

object WalletTransferFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): WalletTransferViewModel =
        WalletTransferViewModel(
            useCases = factory.get<FundTransferUseCases>(),
            contactPicker = factory.get<ProfileSource>(),
        )
}
