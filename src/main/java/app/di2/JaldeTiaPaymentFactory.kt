/*
 * Builds a JaldeTiaPaymentViewModel from the payment, account and JaldeTia repositories and the
 * JaldeTia preferences held in a Koin scope. JaldeTiaFactory also resolves all four of these
 * types.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.jaldetia.JaldeTiaPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.jaldetia.JaldeTiaRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.ui.screen.services.jaldetia.payment.JaldeTiaPaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class JaldeTiaPaymentFactory : (Scope, ParametersHolder) -> Any {




    /**
     * Builds the view model from the scope; the parameters are not read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // JaldeTiaRepository goes to the parameter named repository and JaldeTiaPreferences to
        // cache. Each lookup passes no qualifier and no parameters, so both take the default
        // definitions.
        return JaldeTiaPaymentViewModel(
            paymentRepository = scope.get(
                PaymentRepository::class, null, null),
            accountRepository = scope.get(
                AccountRepository::class, null, null),
            repository = scope.get(
                JaldeTiaRepository::class, null, null),
            cache = scope.get(
                JaldeTiaPreferences::class, null, null))
    }


}
