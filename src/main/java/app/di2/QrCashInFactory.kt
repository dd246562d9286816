/*
 * Builds a CashInQrViewModel from the wallet and account repositories resolved out of the given
 * scope by class, and passes each under the parameter name that matches it.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.ui.screen.wallet.cashin.qr.CashInQrViewModel
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

/**
 * Constructor injection:
 *  - CashInQrViewModel(walletRepository, accountRepository)
 */
class QrCashInFactory : (Scope, ParametersHolder) -> CashInQrViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): CashInQrViewModel {
        // The wallet repository is requested first. If that lookup throws, the account repository
        // is never resolved and no view model is built.
        val walletRepository = factory.get(WalletRepository::class, null, null) as WalletRepository
        val accountRepository = factory.get(AccountRepository::class, null, null) as AccountRepository
        return CashInQrViewModel(
            walletRepository = walletRepository,
            accountRepository = accountRepository
        )
    }
}
