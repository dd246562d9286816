/*
 * Builds a PWalletPaymentPINViewModel whose only dependency is an AuthenticatePinUseCase, resolved
 * from the given scope and passed in as authenticate.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.domain.usecase.wallet.auth.AuthenticatePinUseCase
import com.bridetix.puregold.shared.ui.screen.wallet.paymentpin.PWalletPaymentPINViewModel

import org.koin.core.scope.Scope

/**
 * Constructor injection:
 *  - PWalletPaymentPINViewModel(authenticatePinUseCase)
 */
class PaymentPinFactory : (Scope, ParametersHolder) -> PWalletPaymentPINViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): PWalletPaymentPINViewModel {
        // The use case is resolved by class with no qualifier, so the scope's default binding for
        // it is the one used.
        val authenticatePinUseCase = factory.get(AuthenticatePinUseCase::class, null, null) as AuthenticatePinUseCase
        return PWalletPaymentPINViewModel(
            authenticate = authenticatePinUseCase
        )
    }
}
