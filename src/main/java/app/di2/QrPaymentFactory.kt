/*
 * Builds a PaymentGenerateQrViewModel backed by the WalletRepository in a Koin scope.
 */
package app.di2

import com.bridetix.puregold.shared.ui.screen.wallet.payment.qr.PaymentGenerateQrViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class QrPaymentFactory : (Any?, Any?) -> Any? {




    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The untyped arguments are cast first. Anything other than a Scope and a ParametersHolder
        // throws before the lookup.
        return create(p1 as Scope, p2 as ParametersHolder)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        return PaymentGenerateQrViewModel(repository =
        scope.get(WalletRepository::class,
            null, null))
    }


}
