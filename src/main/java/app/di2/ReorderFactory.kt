/*
 * Assembles a ReorderViewModel from the account, order, address and store repositories resolved in
 * a Koin scope. The typed invoke hands its arguments straight to create.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import com.bridetix.puregold.shared.global.data.repository.store.StoreRepository
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.ReorderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReorderFactory : (Scope, ParametersHolder) -> Any {




    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // Five lookups run in the order written, each without a qualifier or parameters. The first
        // one whose type has no definition makes Koin throw, and the view model is then never
        // built.
        return ReorderViewModel(
            accountRepository = scope.get(
                AccountRepository::class, null, null),
            orderRepository = scope.get(
                OrderRepository::class, null, null),
            addressRepository = scope.get(
                AddressRepository::class, null, null),
            storeRepository = scope.get(
                StoreRepository::class, null, null),
            repository = scope.get(
                AddressRepository::class, null, null))
    }


}
