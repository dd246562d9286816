package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.TextValueListener
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification.CategoryClassViewModel
import i7.p_2
import app.config.a_2
import p8.b_2

class CategoryClassificationFactory : p_2 {




    /**
     * Casting here makes a bad argument fail with ClassCastException before construction.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * Cart is resolved before product here, unlike the sibling factories; lookups run in written
     * order and a throwing one stops the rest. params is unused.
     */
    fun create(scope: b_2,params: a_2): Any {
        return CategoryClassViewModel(
            accountRepository = scope.f(AccountRepository::class, null, null
            ), cartRepository = scope.f(CartRepository::class, null, null),
            productRepository = scope.f(ProductRepository::class, null, null),
            textValueListener = scope.f(TextValueListener::class, null, null
            ))
    }


}
