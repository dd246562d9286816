package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.TextValueListener
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub.SubCategoryViewModel
import i7.p_2
import app.config.a_2
import p8.b_2

class CategorySubFactory : p_2 {




    /**
     * Unchecked casts; a mismatched argument throws here before any lookup.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * Lookups run in written order: account, product, cart, then the text listener. A failure
     * stops construction there. params plays no part.
     */
    fun create(scope: b_2,params: a_2): Any {
        return SubCategoryViewModel(accountRepository =
        scope.f(AccountRepository::class,
            null, null),
            productRepository = scope.f(ProductRepository::class,
                null, null),
            cartRepository = scope.f(CartRepository::class,
                null, null), textValueListener =
                scope.f(TextValueListener::class, null, null))
    }


}
