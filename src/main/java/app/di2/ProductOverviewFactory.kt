/*
 * Assembles a ProductOverviewViewModel from the account, cart and product repositories and a
 * MessageToaster resolved in a Koin scope. Invoke only forwards its typed arguments to create.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.screen.shopping.product.overview.ProductOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProductOverviewFactory : (Scope, ParametersHolder) -> Any {




    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // ProductRepository is passed as repository here, whereas the category factories pass it
        // as productRepository. Lookups run account, cart, product, then MessageToaster, and any
        // missing definition throws.
        return ProductOverviewViewModel(accountRepository =
        scope.get(AccountRepository::class,
            null, null), cartRepository =
                scope.get(CartRepository::class, null, null),
            repository = scope.get(ProductRepository::class,
                null, null), miniMessage =
                scope.get(MessageToaster::class, null, null))
    }


}
