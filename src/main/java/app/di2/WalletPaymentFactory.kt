/*
 * Builds a PaymentViewModel from the account, login and wallet repositories in a Koin scope. The
 * untyped invoke casts its two arguments and delegates to create.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.ui.screen.wallet.payment.PaymentViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class WalletPaymentFactory : (Any?, Any?) -> Any? {




    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as Scope, p2 as ParametersHolder)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // WalletRepository is passed as repository. Lookups run account, login, then wallet, and
        // because params is ignored the result depends on the scope alone.
        return PaymentViewModel(
            accountRepository = scope.get(
                AccountRepository::class, null, null),
            loginRepository = scope.get(
                LoginRepository::class, null, null),
            repository = scope.get(
                WalletRepository::class, null, null))
    }


}
