/*
 * Provides the ScanStoreCodeViewModel used for self-checkout by handing it a CartRepository and a
 * Json instance, both taken from the Koin scope.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout.ScanStoreCodeViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Holds no state, so the same object can be called for every ScanStoreCodeViewModel request.
 */
object SelfCheckoutFactory : (Scope, ParametersHolder) -> Any {

    /**
     * Resolution fails if CartRepository or Json is not bound in the scope.
     */
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): ScanStoreCodeViewModel =
        ScanStoreCodeViewModel(
            repository = factory.get<CartRepository>(),
            json = factory.get<Json>(),
        )
}
