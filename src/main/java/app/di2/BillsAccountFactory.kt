/*
 * Builds a BillsPaymentViewModel from six dependencies looked up in a Koin scope. The typed invoke
 * simply forwards to create, which ignores the ParametersHolder, so each instance is assembled
 * from scope definitions alone.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.ui.screen.services.billspayment.account.BillsPaymentViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class BillsAccountFactory : (Scope, ParametersHolder) -> Any {




    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // Arguments are evaluated in the order written, so BillsPreferences is looked up first and
        // WalletRepository last. If any type has no definition, Koin throws and the constructor is
        // never reached. The two null arguments mean no qualifier and no parameters.
        return BillsPaymentViewModel(
            cache = scope.get(
                BillsPreferences::class, null, null),
            accountRepository = scope.get(
                AccountRepository::class, null, null),
            loginRepository = scope.get(
                LoginRepository::class, null, null),
            repository = scope.get(
                BillsRepository::class, null, null),
            paymentRepository = scope.get(
                PaymentRepository::class, null, null),
            walletRepository = scope.get(
                WalletRepository::class, null, null))
    }


}
