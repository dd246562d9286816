package app.di2

import serialization.JsonSerializer
import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout.ScanStoreCodeViewModel
import function.TwoArgCallback
import scope.ResolutionScope

/**
 * Builds a ScanStoreCodeViewModel from the cart repository and JSON serializer; the parameters are
 * not read.
 */
object SelfCheckoutFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Resolution fails if CartRepository or JsonSerializer is not bound in the scope.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): ScanStoreCodeViewModel =
        ScanStoreCodeViewModel(
            cartRepository = factory.get<CartRepository>(),
            jsonSerializer = factory.get<JsonSerializer>(),
        )
}
