/*
 * Builds a ProductSearchViewModel by resolving the account, cart and product repositories plus the
 * message toaster from the Koin scope. They are passed to the constructor in that order.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.screen.shopping.product.search.ProductSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProductSearchFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val account = scope.get<AccountRepository>(AccountRepository::class, null, null)
        val cart = scope.get<CartRepository>(CartRepository::class, null, null)
        val product = scope.get<ProductRepository>(ProductRepository::class, null, null)
        // The toaster, stored as text, goes last in the constructor call even though it is the
        // only UI component among the four.
        val text = scope.get<MessageToaster>(MessageToaster::class, null, null)
        return ProductSearchViewModel(account, cart, product, text)
    }
}
