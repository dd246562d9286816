/*
 * Builds a TransactionsViewModel from bills preferences plus the account, login, wallet and bills
 * repositories, all resolved from the Koin scope. The params argument is ignored, and the caller
 * gets Any back and must cast it.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.TransactionsViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class TransactionsFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Preferences are resolved first, but every get here must succeed before any ViewModel
        // exists, so their order only affects which missing binding is reported first.
        val billsPreferences: BillsPreferences = scope.get(BillsPreferences::class)
        val accountRepository: AccountRepository = scope.get(AccountRepository::class)
        val loginRepository: LoginRepository = scope.get(LoginRepository::class)
        val walletRepository: WalletRepository = scope.get(WalletRepository::class)
        val billsRepository: BillsRepository = scope.get(BillsRepository::class)
        // The arguments are positional: bills preferences first, then the account, login, wallet
        // and bills repositories. This order must match TransactionsViewModel's constructor.
        return TransactionsViewModel(
            billsPreferences,
            accountRepository,
            loginRepository,
            walletRepository,
            billsRepository
        )
    }
}
