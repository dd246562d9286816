/*
 * Assembles a CategoryClassViewModel from the account, cart and product repositories plus the
 * MessageToaster held in a Koin scope, with invoke forwarding straight to create.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification.CategoryClassViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CategoryClassificationFactory : (Scope, ParametersHolder) -> Any {




    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // Each lookup passes no qualifier and no parameters, so it resolves the default definition
        // of that type. The params given to create are not passed on.
        return CategoryClassViewModel(
            accountRepository = scope.get(AccountRepository::class, null, null
            ), cartRepository = scope.get(CartRepository::class, null, null),
            productRepository = scope.get(ProductRepository::class, null, null),
            miniMessage = scope.get(MessageToaster::class, null, null
            ))
    }


}
