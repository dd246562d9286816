package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.TextValueListener
import com.bridetix.puregold.shared.ui.screen.shopping.product.overview.ProductOverviewViewModel
import i7.p_2
import app.config.a_2
import p8.b_2

class ProductOverviewFactory : p_2 {




    /**
     * Unchecked casts; mismatched arguments throw before the view model is built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * Same four dependencies as the category factories, resolved account, cart, product, listener
     * in that order. params is never read.
     */
    fun create(scope: b_2,params: a_2): Any {
        return ProductOverviewViewModel(accountRepository =
        scope.f(AccountRepository::class,
            null, null), cartRepository =
                scope.f(CartRepository::class, null, null),
            productRepository = scope.f(ProductRepository::class,
                null, null), textValueListener =
                scope.f(TextValueListener::class, null, null))
    }


}
