/*
 * Builds a WalletProvider around the WalletRepository returned by the ResolutionScope's get call,
 * using TwoArgCallback rather than a Koin function type.
 */
package app.di2

import app.config.ParametersHolder
import provider.WalletProvider
import function.TwoArgCallback
import scope.ResolutionScope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

object ProviderFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Returning WalletProvider narrows the Any declared by the supertype, which Kotlin allows in
     * overrides.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): WalletProvider =
        WalletProvider(
            walletRepository = factory.get<WalletRepository>(),
        )
}
