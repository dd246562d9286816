/*
 * Builds a ReceiveMoneyViewModel from the account, login and wallet repositories. Each is resolved
 * from the given scope by class, in that order, and then passed to the constructor by name.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.ui.screen.wallet.receive.ReceiveMoneyViewModel
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

/**
 * Constructor injection:
 *  - ReceiveMoneyViewModel(accountRepository, loginRepository, walletRepository)
 */
class ReceiveFactory : (Scope, ParametersHolder) -> ReceiveMoneyViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): ReceiveMoneyViewModel {
        // Qualifier and parameters are both null, so only the default binding for each class is
        // resolved.
        val accountRepository = factory.get(AccountRepository::class, null, null) as AccountRepository
        val loginRepository = factory.get(LoginRepository::class, null, null) as LoginRepository
        val walletRepository = factory.get(WalletRepository::class, null, null) as WalletRepository
        // The wallet repository goes in under pWalletRepository, while the other two keep their
        // local names as parameter names.
        return ReceiveMoneyViewModel(
            accountRepository = accountRepository,
            loginRepository = loginRepository,
            pWalletRepository = walletRepository
        )
    }
}
