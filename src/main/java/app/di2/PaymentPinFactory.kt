package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.domain.usecase.wallet.auth.AuthenticatePinUseCase
import com.bridetix.puregold.shared.ui.screen.wallet.paymentpin.PWalletPaymentPINViewModel
import callback.TwoArgCallback
import scope.ResolutionScope

/**
 * Constructor injection:
 *  - PWalletPaymentPINViewModel(authenticatePinUseCase)
 */
class PaymentPinFactory : TwoArgCallback<PWalletPaymentPINViewModel> {
    /**
     * Only one dependency; the parameters holder is ignored, so nothing from the caller reaches
     * the view model.
     */
    override fun invoke(
        factory: ResolutionScope,
        it: ParametersHolder
    ): PWalletPaymentPINViewModel {
        // A cast failure here means the scope returned a different type for this key.
        val authenticatePinUseCase = factory.get(AuthenticatePinUseCase::class, null, null) as AuthenticatePinUseCase
        return PWalletPaymentPINViewModel(
            authenticatePinUseCase = authenticatePinUseCase
        )
    }
}
