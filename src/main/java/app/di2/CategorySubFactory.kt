/*
 * Builds a SubCategoryViewModel from four scope lookups. Because invoke is typed as Scope and
 * ParametersHolder, it needs no cast and only delegates to create.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub.SubCategoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CategorySubFactory : (Scope, ParametersHolder) -> Any {




    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // The lookups run in written order: account, product, cart, then MessageToaster. A missing
        // definition for any of them makes Koin throw before SubCategoryViewModel is constructed.
        return SubCategoryViewModel(accountRepository =
        scope.get(AccountRepository::class,
            null, null),
            productRepository = scope.get(ProductRepository::class,
                null, null),
            cartRepository = scope.get(CartRepository::class,
                null, null), miniMessage =
                scope.get(MessageToaster::class, null, null))
    }


}
