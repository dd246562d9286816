/*
 * Builds a StoreDashboardViewModel from four repositories, a MessageToaster and an AnalyticsEvents
 * object, all resolved from the Koin scope. The params argument is ignored. Unlike the cart
 * factory, it reads ProductRepository and MessageToaster and reads no login repository or sound
 * player.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.screen.shopping.store.StoreDashboardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.telemetry.AnalyticsEvents

class StoreCartFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val accountRepository: AccountRepository = scope.get(AccountRepository::class)
        val productRepository: ProductRepository = scope.get(ProductRepository::class)
        val addressRepository: AddressRepository = scope.get(AddressRepository::class)
        val cartRepository: CartRepository = scope.get(CartRepository::class)
        val messageToaster: MessageToaster = scope.get(MessageToaster::class)
        val categoryCallbacks: AnalyticsEvents = scope.get(AnalyticsEvents::class)
        // The arguments are positional and follow the constructor's order: account, product,
        // address and cart repositories, then the toaster, then analytics. Keep this list in step
        // if that signature changes.
        return StoreDashboardViewModel(
            accountRepository,
            productRepository,
            addressRepository,
            cartRepository,
            messageToaster,
            categoryCallbacks
        )
    }
}
