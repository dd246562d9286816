package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import com.bridetix.puregold.shared.global.data.repository.store.StoreRepository
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.ReorderViewModel
import i7.p_2
import app.config.a_2
import p8.b_2

class ReorderFactory : p_2 {




    /**
     * Both casts run before create, so a mismatched argument fails here with ClassCastException,
     * never inside the view model.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    fun create(scope: b_2,params: a_2): Any {
        // AddressRepository is resolved twice, once for addressRepository and once for
        // shippingRepository, so both parameters take whatever instance the scope returns for that
        // one type.
        return ReorderViewModel(
            accountRepository = scope.f(
                AccountRepository::class, null, null),
            orderRepository = scope.f(
                OrderRepository::class, null, null),
            addressRepository = scope.f(
                AddressRepository::class, null, null),
            storeRepository = scope.f(
                StoreRepository::class, null, null),
            shippingRepository = scope.f(
                AddressRepository::class, null, null))
    }


}
